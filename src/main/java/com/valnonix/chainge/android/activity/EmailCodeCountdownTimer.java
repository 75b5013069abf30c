/*
 * Drives the verification activity's send-code button through a cooldown. Each tick greys the
 * button out, makes it unclickable and shows the remaining seconds. Finishing restores the blue,
 * clickable send state.
 */
package com.valnonix.chainge.android.activity;

import android.os.CountDownTimer;

import com.valnonix.chainge.android.R;

/**
 * Countdown timer used for email code cooldown.
 */
class EmailCodeCountdownTimer extends CountDownTimer {

    final VerifyEmailCodeActivity activity;

    public EmailCodeCountdownTimer(VerifyEmailCodeActivity activity, long millisInFuture, long countDownInterval) {
        // Both arguments are taken in seconds and scaled to milliseconds here; for example (60, 1)
        // counts down 60000 ms in 1000 ms steps.
        super(millisInFuture * 1000, countDownInterval * 1000);
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        activity.sendCodeButton.setBackgroundResource(R.drawable.selector_button_blue22);
        activity.sendCodeButton.setTextColor(activity.getColor(R.color.white));
        activity.sendCodeButton.setText(activity.getString(R.string.verification_email_sendverification));
        activity.sendCodeButton.setClickable(true);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        activity.sendCodeButton.setClickable(false);
        activity.sendCodeButton.setBackgroundResource(R.drawable.selector_button_gray22);
        // Integer division truncates, so 59900 ms remaining is shown as 59.
        activity.sendCodeButton.setText(activity.getString(R.string.forgot_credential_timer_button100, String.valueOf(millisUntilFinished/1000)));
        activity.sendCodeButton.setTextColor(activity.getColor(R.color.black00));
    }
}
