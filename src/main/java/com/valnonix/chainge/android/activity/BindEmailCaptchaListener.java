package com.valnonix.chainge.android.activity;

import com.valnonix.chainge.android.R;
import android.text.TextUtils;

import com.netease.nis.captcha.Captcha;
import com.netease.nis.captcha.CaptchaListener;

class BindEmailCaptchaListener implements CaptchaListener {

    final BindEmailActivity activity;

    @Override
    public void onReady() {
    }

    @Override
    public void onValidate(String s, String s2, String s3) {
        if (!TextUtils.isEmpty(s2)) {
            this.activity.requestEmailCode(s2);
        } else {
            this.activity.showToastById(R.string.network_close);
        }
    }

    @Override
    public void onClose(Captcha.CloseType closeType) {
    }

    @Override
    public void onError(int i, String s) {
        this.activity.showToast(s);
    }

    BindEmailCaptchaListener(BindEmailActivity bindEmailActivity) {
        this.activity = bindEmailActivity;
    }
}
