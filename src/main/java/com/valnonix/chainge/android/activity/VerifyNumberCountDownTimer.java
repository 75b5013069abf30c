/*
 * Drives VerifyNumberActivity's resend controls during a cooldown whose lengths are given in
 * seconds. Each tick locks both resend controls and shows the remaining seconds. onFinish unlocks
 * them and restores the idle look. Both methods split on captchaAction: value 2 uses resendLabel
 * and the timer and hint views, and any other value restyles resendTextView.
 */
package com.valnonix.chainge.android.activity;

import android.os.CountDownTimer;
import android.view.View;

import com.valnonix.chainge.android.R;

/**
 * Countdown timer that updates the resend controls of {@link VerifyNumberActivity}.
 */
class VerifyNumberCountDownTimer extends CountDownTimer {

    final VerifyNumberActivity verifyNumberActivity;

    public VerifyNumberCountDownTimer(VerifyNumberActivity verifyNumberActivity,
                                      long millisInFuture,
                                      long countDownInterval) {
        // Arguments are seconds scaled to the milliseconds CountDownTimer expects, so (60, 1)
        // gives a 60000 ms countdown ticking every 1000 ms.
        super(millisInFuture * 1000, countDownInterval * 1000);
        this.verifyNumberActivity = verifyNumberActivity;
    }

    @Override
    public void onTick(long millis) {
        // Set on every tick, so both controls stay locked for the whole countdown.
        verifyNumberActivity.resendTextView.setClickable(false);
        verifyNumberActivity.resendButton.setClickable(false);
        if (verifyNumberActivity.captchaAction == 2) {
            // millis / 1000 truncates, so with 59400 ms left the label shows 59.
            verifyNumberActivity.resendLabel.setText(verifyNumberActivity.getString(R.string.str_forget_password_resend_otp_timer, String.valueOf(millis / 1000)));
            verifyNumberActivity.timerLayout.setVisibility(View.GONE);
            verifyNumberActivity.hintView.setVisibility(View.GONE);
        } else {
            // Outside mode 2, the countdown is shown on resendTextView itself with a timer
            // background and colour.
            verifyNumberActivity.resendTextView.setBackgroundResource(R.drawable.resend_auth_sub_button_timer_background);
            verifyNumberActivity.resendTextView.setText(verifyNumberActivity.getString(R.string.str_button_resend_otp_timer, String.valueOf(millis / 1000)));
            verifyNumberActivity.resendTextView.setTextColor(verifyNumberActivity.getColor(R.color.color_text_17));
        }
    }

    @Override
    public void onFinish() {
        verifyNumberActivity.resendButton.setClickable(true);
        verifyNumberActivity.resendTextView.setClickable(true);
        // This uses the same split as onTick. In mode 2, timerLayout becomes visible again while
        // hintView stays hidden.
        if (verifyNumberActivity.captchaAction == 2) {
            verifyNumberActivity.resendIcon.setImageResource(R.drawable.resend_otp_by_text_icon2);
            verifyNumberActivity.resendLabel.setText(verifyNumberActivity.getString(R.string.str_forget_password_resend_otp_by_text));
            // TextView.setTextSize(float) takes scaled sp units, so this is 14sp.
            verifyNumberActivity.resendLabel.setTextSize(14);
            verifyNumberActivity.resendLabel.setTextColor(verifyNumberActivity.getColor(R.color.fusion_color_18));
            verifyNumberActivity.resendLabel.setBackgroundResource(R.color.scan_background);
            verifyNumberActivity.timerLayout.setVisibility(View.VISIBLE);
            verifyNumberActivity.hintView.setVisibility(View.GONE);
        } else {
            // The normal background, colour and plain resend text replace the timer styling set
            // during onTick.
            verifyNumberActivity.resendTextView.setBackgroundResource(R.drawable.resend_auth_sub_button_background);
            verifyNumberActivity.resendTextView.setTextColor(verifyNumberActivity.getColor(R.color.color_text_2));
            verifyNumberActivity.resendTextView.setText(verifyNumberActivity.getString(R.string.str_resend));
            verifyNumberActivity.resendTextView.setClickable(true);
        }
    }
}
