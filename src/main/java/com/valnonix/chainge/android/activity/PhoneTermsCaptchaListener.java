/*
 * Relays the outcome of a NetEase captcha to the phone-terms screen: a passed check triggers
 * sending the verification code, while errors and failed checks show as toasts.
 */
package com.valnonix.chainge.android.activity;

import android.text.TextUtils;

import com.valnonix.chainge.android.R;
import com.netease.nis.captcha.Captcha;
import com.netease.nis.captcha.CaptchaListener;

class PhoneTermsCaptchaListener implements CaptchaListener {
    final PhoneTermsActivity activity;

    /**
     * Closing the captcha, like its ready signal, triggers nothing.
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

    PhoneTermsCaptchaListener(PhoneTermsActivity phoneTermsActivity) {
        this.activity = phoneTermsActivity;
    }

    @Override // com.netease.nis.captcha.CaptchaListener
    public void onValidate(String result, String validate, String message) {
        // A null or empty validate token means the check failed, so no code is requested.
        if (!TextUtils.isEmpty(validate)) {
            this.activity.sendVerificationCode(validate);
        } else {
            this.activity.showToastById(R.string.Security_verification_failed);
        }
    }
}
