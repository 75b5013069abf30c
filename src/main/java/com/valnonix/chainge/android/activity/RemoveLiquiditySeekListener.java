/*
 * Links the seek bar of RemoveLiquidityActivity to its amounts. Each progress change while seeking
 * is stored as sliderPercent and the amounts are recomputed from it. Touch start and stop are
 * ignored.
 */
package com.valnonix.chainge.android.activity;

import com.valnonix.chainge.android.widget.seekbar.IndicatorSeekBar;
import com.valnonix.chainge.android.widget.seekbar.SeekChangeListener;
import com.valnonix.chainge.android.widget.seekbar.SeekParams;

  class RemoveLiquiditySeekListener implements SeekChangeListener {
    final RemoveLiquidityActivity activity;

    RemoveLiquiditySeekListener(RemoveLiquidityActivity removeLiquidityActivity) {
      this.activity = removeLiquidityActivity;
    }

    @Override  // com.valnonix.chainge.android.widget.seekbar.SeekChangeListener
    public void onStartTrackingTouch(IndicatorSeekBar indicatorSeekBar) {
    }

    @Override  // com.valnonix.chainge.android.widget.seekbar.SeekChangeListener
    public void onStopTrackingTouch(IndicatorSeekBar indicatorSeekBar) {
    }

    @Override  // com.valnonix.chainge.android.widget.seekbar.SeekChangeListener
    public void onSeeking(SeekParams seekParams) {
      this.activity.sliderPercent = seekParams.progress;
      // The same progress value goes to both the field and updateAmounts, so the stored percent
      // matches what is displayed.
      this.activity.updateAmounts(this.activity.sliderPercent);
    }
  }
