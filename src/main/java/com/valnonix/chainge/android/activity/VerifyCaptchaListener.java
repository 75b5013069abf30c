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
    public void onError(int code, String s) {
        // The captcha's own error text is shown as is.
        activity.showToast(s);
    }

    @Override
    public void onReady() {
    }

    @Override
    public void onValidate(String arg1, String arg2, String s) {
        // Only the second validate argument is used; an empty one counts as a failed verification.
        if (!TextUtils.isEmpty(arg2)) {
            // fromType 1 sends the code; any other value requests it.
            if (activity.fromType == 1)
                activity.sendVerifyCode(arg2);
            else
                activity.requestCaptchaCode(arg2);
        } else {
            activity.showToastById(R.string.title_vc_fail);
        }
    }
}
