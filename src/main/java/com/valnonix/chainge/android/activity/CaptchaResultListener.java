package com.valnonix.chainge.android.activity;

import com.valnonix.chainge.android.R;
import android.text.TextUtils;

import com.netease.nis.captcha.Captcha;
import com.netease.nis.captcha.CaptchaListener;

class CaptchaResultListener implements CaptchaListener {
    final CreateAccountActivity activity;

    CaptchaResultListener(CreateAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onValidate(String str, String str2, String str3) {
        if (!TextUtils.isEmpty(str2)) {
            this.activity.sendVerificationCode(str2);
        } else {
            this.activity.showToastById(R.string.network_close);
        }
    }

    @Override
    public void onClose(Captcha.CloseType closeType) {
    }

    @Override
    public void onError(int i, String str) {
        this.activity.showToast(str);
    }

    @Override
    public void onReady() {
    }
}
