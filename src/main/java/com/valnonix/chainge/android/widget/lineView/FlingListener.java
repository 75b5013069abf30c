/*
 * Mirrors a fling animator's lifecycle into ChartView.flinging: set on start, cleared on end or
 * cancel, so the chart's own touch handling stays off while the animation runs.
 */
package com.valnonix.chainge.android.widget.lineView;

import android.animation.Animator;

class FlingListener implements Animator.AnimatorListener {

    final ChartView chart;

    FlingListener(ChartView view) {
        this.chart = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        chart.flinging = false;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        chart.flinging = false;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        chart.flinging = true;
    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
