/*
 * Keeps the leverage selection screen in step with its seek bar. While the thumb is dragged, each
 * progress change is stored on the activity and passed to updateLeverage, so the display follows
 * the thumb.
 */
package com.valnonix.chainge.android.activity;

import com.valnonix.chainge.android.widget.seekbar.IndicatorSeekBar;
import com.valnonix.chainge.android.widget.seekbar.SeekChangeListener;
import com.valnonix.chainge.android.widget.seekbar.SeekParams;

class LeverageSeekListener implements SeekChangeListener {
    final SelectLeverageActivity activity;

    LeverageSeekListener(SelectLeverageActivity activity) {this.activity = activity;}

    @Override
    public void onSeeking(SeekParams seekParams) {
        activity.leverage = seekParams.progressFloat;
        activity.updateLeverage(activity.leverage);
    }

    @Override
    public void onStartTrackingTouch(IndicatorSeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
        // On release, the bar's final value is stored again but updateLeverage is not called.
        activity.leverage = seekBar.getProgressFloat();
    }
}
