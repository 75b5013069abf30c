/*
 * Drives the resend button of BindVerifyCodeActivity through a countdown. Each tick makes the
 * button unclickable, applies shade styling and shows the seconds left. onFinish makes it
 * clickable again and restores its background, colour and resend text.
 */
package com.valnonix.chainge.android.activity;

import android.os.CountDownTimer;

import com.valnonix.chainge.android.R;

class VerifyCodeCountDownTimer extends CountDownTimer {
    final BindVerifyCodeActivity outerActivity;

    // Both durations are given in seconds
    public VerifyCodeCountDownTimer(BindVerifyCodeActivity bindVerifyCodeActivity, long millisInFuture, long countDownInterval) {
        // Scales seconds to milliseconds, so (60, 1) gives a 60000 ms timer that ticks every 1000
        // ms.
        super(millisInFuture * 1000, countDownInterval * 1000);
        outerActivity = bindVerifyCodeActivity;
    }

    @Override
    public void onFinish() {
        outerActivity.resendButton.setClickable(true);
        outerActivity.resendButton.setBackgroundResource(R.drawable.sky_2);
        outerActivity.resendButton.setTextColor(outerActivity.getColor(R.color.color_background));
        outerActivity.resendButton.setText(outerActivity.getString(R.string.text_resend_code));
        outerActivity.resendButton.setClickable(true);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        outerActivity.resendButton.setClickable(false);
        outerActivity.resendButton.setBackgroundResource(R.drawable.shade21);
        // Integer division truncates, so 59999 ms left shows as 59.
        outerActivity.resendButton.setText(outerActivity.getString(R.string.text_code_time_second, String.valueOf(millisUntilFinished / 1000)));
        outerActivity.resendButton.setTextColor(outerActivity.getColor(R.color.shade25));
    }
}
