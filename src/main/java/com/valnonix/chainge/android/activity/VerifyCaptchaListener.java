/*
 * Receives captcha results for VerifyNumberActivity. A non-empty validate token goes to
 * sendVerifyCode when fromType is 1 and to requestCaptchaCode for any other value. An empty token
 * shows the failure string, and captcha errors show their own message as a toast.
 */
package com.valnonix.chainge.android.activity;

import android.text.TextUtils;

import com.valnonix.chainge.android.R;
import com.netease.nis.captcha.Captcha;
import com.netease.nis.captcha.CaptchaListener;

class VerifyCaptchaListener implements CaptchaListener {
    final VerifyNumberActivity activity;

    VerifyCaptchaListener(VerifyNumberActivity verifynumberactivity) {
        activity = verifynumberactivity;
    }

    @Override
    public void onClose(Captcha.CloseType closetype) {
    }

    @Override
    public void onError(int code, String message) {
        activity.showToast(message);
    }

    @Override
    public void onReady() {
    }

    @Override
    public void onValidate(String result, String validate, String message) {
        if (!TextUtils.isEmpty(validate)) {
            if (activity.fromType == 1)
                activity.sendVerifyCode(validate);
            else
                activity.requestCaptchaCode(validate);
        } else {
            activity.showToastById(R.string.title_vc_fail);
        }
    }
}
