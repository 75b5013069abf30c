/*
 * Reacts to the captcha on the email verification screen. A non-empty validate token triggers the
 * email code request with that token, while an empty one shows a validation-failed toast. A
 * captcha error shows its message, and ready and close events are ignored.
 */
package com.valnonix.chainge.android.activity;

import android.text.TextUtils;

import com.valnonix.chainge.android.R;
import com.netease.nis.captcha.Captcha;
import com.netease.nis.captcha.CaptchaListener;

class VerifyEmailCaptchaListener implements CaptchaListener {
    final VerifyEmailCodeActivity __outer;

    VerifyEmailCaptchaListener(VerifyEmailCodeActivity outer) {
        this.__outer = outer;

    }

    @Override
    public void onReady() {
    }

    @Override
    public void onValidate(String result, String validate, String message) {
        // TextUtils.isEmpty treats null and "" the same way, so either one counts as a failed
        // validation.
        if (!TextUtils.isEmpty(validate)) {
            __outer.requestEmailCode(validate);
        } else {
            __outer.showToastById(R.string.toast_validate_failed);
        }
    }

    @Override
    public void onError(int code, String msg) {
        __outer.showToast(msg);
    }

    @Override
    public void onClose(Captcha.CloseType closeType) {
    }

}
