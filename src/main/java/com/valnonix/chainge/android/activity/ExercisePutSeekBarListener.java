/*
 * Keeps ExercisePutOptionsActivity's boughtCount in step with the seek bar. Each move while
 * seeking stores the progress and refreshes the shown amount through updateAmount. Releasing the
 * bar stores the final progress again but does not refresh.
 */
package com.valnonix.chainge.android.activity;

import com.valnonix.chainge.android.widget.seekbar.IndicatorSeekBar;
import com.valnonix.chainge.android.widget.seekbar.SeekChangeListener;
import com.valnonix.chainge.android.widget.seekbar.SeekParams;

class ExercisePutSeekBarListener implements SeekChangeListener {
    final ExercisePutOptionsActivity activity;

    @Override
    public void onStartTrackingTouch(IndicatorSeekBar seekBar) {

    }

    @Override
    public void onSeeking(SeekParams seekBar) {
        activity.boughtCount = seekBar.progress;
        activity.updateAmount(activity.boughtCount);
    }

    @Override
    public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
        activity.boughtCount = seekBar.getProgress();
    }

    ExercisePutSeekBarListener(ExercisePutOptionsActivity activity) {
        this.activity = activity;
    }
}
