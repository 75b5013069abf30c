/*
 * Feeds the leverage slider into AdjustLeverageActivity and keeps the stored leverage at 1 or
 * above. While the slider is dragged, each value is stored and passed to updateLeverage. On
 * release the value is stored again without an update call.
 */
package com.valnonix.chainge.android.activity;

import com.valnonix.chainge.android.widget.seekbar.IndicatorSeekBar;
import com.valnonix.chainge.android.widget.seekbar.SeekChangeListener;
import com.valnonix.chainge.android.widget.seekbar.SeekParams;

class AdjustLeverageSeekBarListener implements SeekChangeListener{
    final AdjustLeverageActivity activity;
    @Override
    public void onSeeking(SeekParams seekbar){
        // Values below 1 are raised to 1. For example, 0.4 becomes 1 while 2.5 stays 2.5.
        activity.leverage = seekbar.progressFloat < 1 ? 1 :  seekbar.progressFloat;
        activity.updateLeverage(activity.leverage);
    }

    @Override
    public void onStartTrackingTouch(IndicatorSeekBar seekBar){
    }

    @Override
    public void onStopTrackingTouch(IndicatorSeekBar seekBar){
        activity.leverage = seekBar.getProgressFloat() < 1 ? 1 :  seekBar.getProgressFloat();
    }
    AdjustLeverageSeekBarListener(AdjustLeverageActivity owner) {
        activity = owner;
    }
}
