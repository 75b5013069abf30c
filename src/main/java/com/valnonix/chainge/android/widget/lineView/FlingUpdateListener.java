package com.valnonix.chainge.android.widget.lineView;

import android.animation.ValueAnimator;

/**
 * Moves the chart by the distance the fling animation has covered since its last frame, in the
 * direction of the fling's velocity, and keeps it within the scroll range.
 */
class FlingUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    final ChartView chart;
    final float velocity;
    private float covered;

    FlingUpdateListener(ChartView chart, float velocity) {
        this.chart = chart;
        this.velocity = velocity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float value = (float) animation.getAnimatedValue();
        float step = value - covered;
        covered = value;
        float offset = chart.scrollOffset + (velocity < 0 ? -step : step);
        chart.scrollOffset = Math.max(chart.minScrollX, Math.min(chart.maxScrollX, offset));
        chart.invalidate();
    }
}
