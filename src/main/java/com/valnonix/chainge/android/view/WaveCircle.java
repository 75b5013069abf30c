/*
 * One expanding ring of a WaveView, timed from its creation. Its radius grows from initialRadius
 * toward maxRadius over the view's duration through the interpolator, and its alpha falls from 255
 * toward 0 as it grows.
 */
package com.valnonix.chainge.android.view;

class WaveCircle {
    final WaveView waveView;
    long startTime;

    WaveCircle(WaveView waveView) {
        this.waveView = waveView;
        this.startTime = System.currentTimeMillis();
    }

    float getRadius() {
        long passTime = System.currentTimeMillis() - startTime;
        float percent = passTime * 1.0f / waveView.duration;
        return waveView.initialRadius + waveView.interpolator.getInterpolation(percent) * (waveView.maxRadius - waveView.initialRadius);
    }

    int getAlpha() {
        float radius = getRadius();
        float percent = (radius - waveView.initialRadius) / (waveView.maxRadius - waveView.initialRadius);
        // With a linear interpolator, a ring halfway out gets alpha 127.
        return (int) (255 - waveView.interpolator.getInterpolation(percent) * 255);
    }
}
