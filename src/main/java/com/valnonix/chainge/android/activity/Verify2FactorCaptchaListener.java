/*
 * Relays the outcome of a NetEase captcha to the two-factor verification screen: a passed check
 * sends the code through sendCode, while errors and failed checks show as toasts.
 */
package com.valnonix.chainge.android.activity;

import android.text.TextUtils;

import com.valnonix.chainge.android.R;
import com.netease.nis.captcha.Captcha;
import com.netease.nis.captcha.CaptchaListener;

class Verify2FactorCaptchaListener implements CaptchaListener {
    final Verify2FactorActivity activity;

    /**
     * Closing the captcha, like its ready signal, triggers nothing here.
     */
    @Override // com.netease.nis.captcha.CaptchaListener
    public void onClose(Captcha.CloseType closeType) {
    }

    @Override // com.netease.nis.captcha.CaptchaListener
    public void onError(int code, String message) {
        this.activity.showToast(message);
    }

    @Override // com.netease.nis.captcha.CaptchaListener
    public void onReady() {
    }

    Verify2FactorCaptchaListener(Verify2FactorActivity verify2FactorActivity) {
        this.activity = verify2FactorActivity;
    }

    @Override // com.netease.nis.captcha.CaptchaListener
    public void onValidate(String result, String validate, String message) {
        // A null or empty validate token counts as a failed check, so no code is sent.
        if (!TextUtils.isEmpty(validate)) {
            this.activity.sendCode(validate);
        } else {
            this.activity.showToastById(R.string.Security_verification_failed);
        }
    }
}
