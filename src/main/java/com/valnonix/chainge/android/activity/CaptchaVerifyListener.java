/*
 * Passes captcha widget results on to VirtualKYCActivity. A non-empty validate token starts an
 * email-code request carrying that token, an empty one shows a failure toast, and widget errors
 * show their message as a toast. Ready and close events are ignored.
 */
package com.valnonix.chainge.android.activity;

import android.text.TextUtils;

import com.valnonix.chainge.android.R;
import com.netease.nis.captcha.Captcha;
import com.netease.nis.captcha.CaptchaListener;

class CaptchaVerifyListener implements CaptchaListener {

    final VirtualKYCActivity activity;

    CaptchaVerifyListener(VirtualKYCActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReady() {
    }

    @Override
    public void onValidate(String result, String validate, String msg) {
        // Only the validate token decides the branch; result and msg are not read.
        if (!TextUtils.isEmpty(validate)) {
            activity.requestEmailCode(validate);
        } else {
            activity.showToastById(R.string.captcha_fail);
        }
    }

    @Override
    public void onClose(Captcha.CloseType type) {

    }

    @Override
    public void onError(int code, String msg) {
        activity.showToast(msg);
    }
}
