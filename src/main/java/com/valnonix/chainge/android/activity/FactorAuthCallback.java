/*
 * Handles the factor-auth lookup for CreateAccountActivity. Both outcomes first dismiss the
 * loading indicator. On success the Google-auth flag goes to setCaptchaListener, and 0 is used
 * when no model came back. On failure a toast shows the code and message joined by a decoded
 * string.
 */
package com.valnonix.chainge.android.activity;

import app.callback2.ResultCallback;
import strings.AppStringDecoder;
import app.util.ToastUtils;

import com.valnonix.chainge.android.entity.FactorAuthModel;

class FactorAuthCallback implements ResultCallback<FactorAuthModel> {
    final CreateAccountActivity activity;

    FactorAuthCallback(CreateAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(FactorAuthModel factorAuthModel) {
        this.activity.dismissLoading();
        this.activity.setCaptchaListener(factorAuthModel != null ? factorAuthModel.getIsGoogleAuth() : 0);
    }

    @Override
    public void onFailure(int code, String message) {
        this.activity.dismissLoading();
        ToastUtils.showToast(code + AppStringDecoder.decode(-48298929833165L) + message);
    }
}
