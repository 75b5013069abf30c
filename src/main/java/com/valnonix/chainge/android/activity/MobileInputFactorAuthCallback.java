/*
 * Handles the two-factor lookup that follows the captcha step on the mobile input screen. On
 * success it dismisses the loading dialog on the UI thread, destroys the shared captcha instance
 * and opens the verify screen, passing the Google Authenticator flag. On failure it dismisses
 * loading, logs the code and message, and shows the message as a toast.
 */
package com.valnonix.chainge.android.activity;

import app.callback2.ResultCallback;

import com.valnonix.chainge.android.entity.FactorAuthModel;
import com.netease.nis.captcha.Captcha;

import strings.AppStringDecoder;
import app.util.JsonUtils;
import app.util.LogUtils;

class MobileInputFactorAuthCallback implements ResultCallback<FactorAuthModel> {

    final MobileInputActivity activity;

    MobileInputFactorAuthCallback(MobileInputActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(FactorAuthModel data) {
        // The dismissal is posted through runOnUiThread, so it runs on the main thread even if
        // this callback is invoked from another thread.
        activity.runOnUiThread(this::hideCaptchaDialog);
        Captcha.getInstance().destroy();
        // Defaults to 0 when the response is null, so the verify screen still opens.
        int isGoogleAuth = 0;
        if (data != null) {
            isGoogleAuth = data.getIsGoogleAuth();
        }
        activity.openVerifyActivity(isGoogleAuth);
    }

    private void hideCaptchaDialog() {
        activity.dismissLoading();
    }

    @Override
    public void onFailure(int nonResponsiveReason, String message) {
        activity.runOnUiThread(this::hideLoading);
        LogUtils.logError(nonResponsiveReason + AppStringDecoder.decode(-101011063456973L) + message);
        activity.showToast(message);
    }

    private void hideLoading() {
        activity.dismissLoading();
    }

}
