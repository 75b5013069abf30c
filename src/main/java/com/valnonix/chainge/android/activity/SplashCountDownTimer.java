package com.valnonix.chainge.android.activity;

import android.os.CountDownTimer;

/**
 * Ticks are ignored; only the end of the countdown starts the version check.
 */
class SplashCountDownTimer extends CountDownTimer {
    final SplashActivity activity;

    public SplashCountDownTimer(SplashActivity splashActivity, long j, long j2) {
      super(j, j2);
      this.activity = splashActivity;
    }

    @Override  // android.os.CountDownTimer
    public void onTick(long j) {
    }

    @Override  // android.os.CountDownTimer
    public void onFinish() {
      this.activity.checkVersion3();
    }
  }
