/*
 * Reacts to captcha outcomes on the mobile-number input screen. A non-empty validate token goes to
 * the activity's sendCode2, and an empty one shows a failed-or-canceled toast. Errors toast the
 * captcha's message. Ready and close events do nothing.
 */
package com.valnonix.chainge.android.activity;

import android.text.TextUtils;

import com.valnonix.chainge.android.R;
import com.netease.nis.captcha.Captcha;
import com.netease.nis.captcha.CaptchaListener;

class MobileCaptchaListener implements CaptchaListener {

    @Override
    public void onReady() {

    }

    @Override
    public void onValidate(String result, String validate, String message) {
        // TextUtils.isEmpty treats both null and "" as empty, so either one takes the failure
        // branch.
        if (!TextUtils.isEmpty(validate)) {
            activity.sendCode2(validate);
        } else {
            activity.showToastById(R.string.captcha_user_failure_canceled);
        }
    }

    @Override
    public void onClose(Captcha.CloseType closeType) {

    }

    @Override
    public void onError(int code, String msg) {
        activity.showToast(msg);

    }

    MobileCaptchaListener(MobileInputActivity activity) {
        this.activity = activity;
    }

    final MobileInputActivity activity;
}
