/*
 * Reacts to Captcha events for BindPhoneActivity. A non-empty validate token from a solved
 * challenge goes to sendPhoneCode, and an empty token shows a fixed error string. A Captcha error
 * shows its own message, and ready and close events are ignored.
 */
package com.valnonix.chainge.android.activity;

import android.text.TextUtils;

import com.valnonix.chainge.android.R;
import com.netease.nis.captcha.Captcha;
import com.netease.nis.captcha.CaptchaListener;

class BindPhoneCaptchaListener implements CaptchaListener {
    final BindPhoneActivity activity;

    @Override
    public void onReady() {
    }

    @Override
    public void onValidate(String result, String validate, String msg) {
        if (!TextUtils.isEmpty(validate)) {
            activity.sendPhoneCode(validate);
        } else {
            activity.showToastById(R.string.verify_finger_error_info);
        }
    }

    @Override
    public void onClose(Captcha.CloseType closeType) {
    }

    @Override
    public void onError(int errorType, String errorMsg) {
        activity.showToast(errorMsg);
    }

    BindPhoneCaptchaListener(BindPhoneActivity activity) {
        this.activity = activity;
    }
}
