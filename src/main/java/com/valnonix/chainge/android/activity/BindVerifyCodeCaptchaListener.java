/*
 * Routes Captcha events for BindVerifyCodeActivity. A non-empty validate token requests a new
 * code: by email when bindType is 1, and by phone for any other value. An empty token shows a
 * fixed error string, and a Captcha error shows its message. Ready and close events are ignored.
 */
package com.valnonix.chainge.android.activity;

import android.text.TextUtils;

import com.valnonix.chainge.android.R;
import com.netease.nis.captcha.Captcha;
import com.netease.nis.captcha.CaptchaListener;

class BindVerifyCodeCaptchaListener implements CaptchaListener {
    final BindVerifyCodeActivity activity;

    @Override
    public void onReady() {
    }

    @Override
    public void onValidate(String result, String validate, String msg) {
        if (!TextUtils.isEmpty(validate)) {
            if (activity.bindType == 1) {
                activity.sendEmailCode(validate);
            } else {
                activity.sendPhoneCode3(validate);
            }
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

    BindVerifyCodeCaptchaListener(BindVerifyCodeActivity activity) {
        this.activity = activity;
    }
}
