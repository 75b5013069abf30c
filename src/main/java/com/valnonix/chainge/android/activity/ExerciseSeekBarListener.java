/*
 * Feeds the exercise screen's seek bar position into the activity's maxQuantity. While dragging,
 * each progress value is stored and passed to updateQuantity, so the display follows the thumb.
 * When the touch ends, the final progress is stored again without calling updateQuantity.
 */
package com.valnonix.chainge.android.activity;

import com.valnonix.chainge.android.widget.seekbar.IndicatorSeekBar;
import com.valnonix.chainge.android.widget.seekbar.SeekChangeListener;
import com.valnonix.chainge.android.widget.seekbar.SeekParams;

class ExerciseSeekBarListener implements SeekChangeListener {
    final ExerciseOptionsActivity activity;

    @Override
    public void onStartTrackingTouch(IndicatorSeekBar indicatorSeekBar) {
    }

    ExerciseSeekBarListener(ExerciseOptionsActivity exerciseOptionsActivity) {
        this.activity = exerciseOptionsActivity;
    }

    @Override
    public void onSeeking(SeekParams seekParams) {
        this.activity.maxQuantity = seekParams.progress;
        this.activity.updateQuantity(this.activity.maxQuantity);
    }

    @Override
    public void onStopTrackingTouch(IndicatorSeekBar indicatorSeekBar) {
        this.activity.maxQuantity = indicatorSeekBar.getProgress();
    }
}
