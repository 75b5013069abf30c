/*
 * Passes the progress of an AddLiquidityFragment seek bar into its sliderPercent.
 */
package app.trade;

import com.valnonix.chainge.android.widget.seekbar.IndicatorSeekBar;
import com.valnonix.chainge.android.widget.seekbar.SeekChangeListener;
import com.valnonix.chainge.android.widget.seekbar.SeekParams;

class SlippageSeekListener implements SeekChangeListener {
    final AddLiquidityFragment owner;

    SlippageSeekListener(AddLiquidityFragment addLiquidityFragment) {
        this.owner = addLiquidityFragment;
    }

    public void onSeeking(SeekParams seekParams) {
        // Applied on every drag step, so the amounts follow the slider while it moves.
        this.owner.sliderPercent = seekParams.progress;
        this.owner.applyPercent(this.owner.sliderPercent);
    }

    public void onStartTrackingTouch(IndicatorSeekBar indicatorSeekBar) {
    }

    public void onStopTrackingTouch(IndicatorSeekBar indicatorSeekBar) {
        // On release this only records the final progress; applyPercent is not called again.
        this.owner.sliderPercent = indicatorSeekBar.getProgress();
    }
}
