/*
 * Turns captcha verification events into actions on CreateAccountActivity. A non-empty validate
 * token sends the verification code, and an empty one shows a network message. Errors toast the
 * captcha's own message. Close and ready events are ignored.
 */
package com.valnonix.chainge.android.activity;

import com.valnonix.chainge.android.R;
import android.text.TextUtils;

import com.netease.nis.captcha.Captcha;
import com.netease.nis.captcha.CaptchaListener;

class CaptchaResultListener implements CaptchaListener {
    final CreateAccountActivity activity;

    CaptchaResultListener(CreateAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onValidate(String result, String validate, String message) {
        // The result string is not checked, so only the validate token decides which branch runs.
        if (!TextUtils.isEmpty(validate)) {
            this.activity.sendVerificationCode(validate);
        } else {
            this.activity.showToastById(R.string.network_close);
        }
    }

    @Override
    public void onClose(Captcha.CloseType closeType) {
    }

    @Override
    public void onError(int code, String message) {
        this.activity.showToast(message);
    }

    @Override
    public void onReady() {
    }
}
