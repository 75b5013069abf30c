/*
 * Forwards seek-bar movement to GmxTradeFragment: each onSeeking call passes the current progress
 * to setAmountPercent, and touch start and stop are ignored, so the amount follows the thumb
 * continuously rather than only on release.
 */
package app.trade;

import com.valnonix.chainge.android.widget.seekbar.IndicatorSeekBar;
import com.valnonix.chainge.android.widget.seekbar.SeekChangeListener;
import com.valnonix.chainge.android.widget.seekbar.SeekParams;

class SeekBarChangeListener implements SeekChangeListener {
    final GmxTradeFragment fragment;

    @Override
    public void onStartTrackingTouch(IndicatorSeekBar indicatorSeekBar) {
    }

    @Override
    public void onStopTrackingTouch(IndicatorSeekBar indicatorSeekBar) {
    }

    SeekBarChangeListener(GmxTradeFragment gmxTradeFragment) {
        this.fragment = gmxTradeFragment;
    }

    @Override
    public void onSeeking(SeekParams seekParams) {
        this.fragment.setAmountPercent(seekParams.progress);
    }
}
