package com.valnonix.chainge.android.activity;

import android.text.TextUtils;

import com.valnonix.chainge.android.R;
import com.netease.nis.captcha.Captcha;
import com.netease.nis.captcha.CaptchaListener;

/**
 * Captcha handler for the two-factor screen; close and ready events are ignored.
 */
class Verify2FactorCaptchaListener implements CaptchaListener {
    final Verify2FactorActivity activity;

    @Override // com.netease.nis.captcha.CaptchaListener
    public void onClose(Captcha.CloseType closeType) {
    }

    @Override // com.netease.nis.captcha.CaptchaListener
    public void onError(int i, String str) {
        this.activity.showToast(str);
    }

    @Override // com.netease.nis.captcha.CaptchaListener
    public void onReady() {
    }

    Verify2FactorCaptchaListener(Verify2FactorActivity verify2FactorActivity) {
        this.activity = verify2FactorActivity;
    }

    @Override // com.netease.nis.captcha.CaptchaListener
    public void onValidate(String str, String str2, String str3) {
        // Only the second validate argument is used. A non-empty value requests the code, and an
        // empty one shows the failure message and sends nothing.
        if (!TextUtils.isEmpty(str2)) {
            this.activity.sendCode(str2);
        } else {
            this.activity.showToastById(R.string.Security_verification_failed);
        }
    }
}
