/*
 * A self-repeating task that adds a circle to its WaveView and posts itself again every speed
 * milliseconds while running is true.
 */
package com.valnonix.chainge.android.view;

class WaveRunnable implements Runnable {

    final WaveView waveView;

    @Override
    public void run() {
        if (waveView.running) {
            waveView.addCircle();
            waveView.postDelayed(waveView.runnable, waveView.speed);
        }
    }

    WaveRunnable(WaveView waveView) {
        this.waveView = waveView;
    }
}
