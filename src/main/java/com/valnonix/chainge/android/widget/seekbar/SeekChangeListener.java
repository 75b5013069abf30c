package com.valnonix.chainge.android.widget.seekbar;

/**
 * Told by IndicatorSeekBar while its thumb moves and when a drag starts and stops.
 */
public interface SeekChangeListener {

    void onSeeking(SeekParams seekParams);

    void onStartTrackingTouch(IndicatorSeekBar seekBar);

    void onStopTrackingTouch(IndicatorSeekBar seekBar);
}
