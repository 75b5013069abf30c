/*
 * Handles the factor-authentication reply for BindPhoneActivity. On both paths the loading
 * indicator is dismissed through runOnUiThread. On success the Captcha singleton is destroyed and
 * the verify-code screen opened, but the FactorAuthModel payload itself is not read. On failure
 * the server content is shown as a toast.
 */
package com.valnonix.chainge.android.activity;

import app.callback2.ResultCallback;
import strings.AppStringDecoder;
import app.util.JsonUtils;

import com.valnonix.chainge.android.entity.FactorAuthModel;
import com.netease.nis.captcha.Captcha;

class BindPhoneFactorAuthCallback implements ResultCallback<FactorAuthModel> {
    final BindPhoneActivity activity;

    private void onFactorAuthSuccessUi() {
        activity.dismissLoading();
    }

    @Override
    public void onSuccess(FactorAuthModel object) {
        activity.runOnUiThread(() -> onFactorAuthSuccessUi());
        Captcha.getInstance().destroy();
        activity.openVerifyCodeActivity();
    }

    private void onFactorAuthFailureUi() {
        activity.dismissLoading();
    }

    @Override
    public void onFailure(int statusCode, String content) {
        activity.runOnUiThread(() -> onFactorAuthFailureUi());
        JsonUtils.toJsonString(statusCode + AppStringDecoder.decode(-22735284487373L) + content);
        activity.showToast(content);
    }

    BindPhoneFactorAuthCallback(BindPhoneActivity activity) {
        this.activity = activity;
    }
}
