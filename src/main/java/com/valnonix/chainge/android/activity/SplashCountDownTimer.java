/*
 * Countdown for SplashActivity that does nothing on each tick and calls checkVersion3 once the
 * duration given to the constructor has elapsed.
 */
package com.valnonix.chainge.android.activity;

import android.os.CountDownTimer;

class SplashCountDownTimer extends CountDownTimer {
    final SplashActivity activity;

    public SplashCountDownTimer(SplashActivity splashActivity, long millisInFuture, long countDownInterval) {
      super(millisInFuture, countDownInterval);
      this.activity = splashActivity;
    }

    @Override  // android.os.CountDownTimer
    public void onTick(long millisUntilFinished) {
    }

    @Override  // android.os.CountDownTimer
    public void onFinish() {
      this.activity.checkVersion3();
    }
  }
