package com.valnonix.chainge.android.activity;

import app.callback2.ResultCallback;

import com.valnonix.chainge.android.entity.FactorAuthModel;
import com.netease.nis.captcha.Captcha;

import strings.AppStringDecoder;
import app.util.JsonUtils;

/**
 * Callback implementation for mobile authentication request
 */
class MobileAuthCallback implements ResultCallback<FactorAuthModel> {
    final MobileInputActivity activity;

    /**
     * runOnUiThread runs at once on the UI thread, but from another thread it only queues. In that
     * case the Captcha teardown and openVerifyActivity may run before loading is hidden.
     */
    @Override
    public void onSuccess(FactorAuthModel response) {
        // Hide loading on the UI thread
        activity.runOnUiThread(this::hideLoading);

        // Destroy Captcha instance
        Captcha.getInstance().destroy();

        // Get Google authentication status from the response
        final int isGoogleAuth = response != null ? response.getIsGoogleAuth() : 0;

        // Launch verification activity
        activity.openVerifyActivity(isGoogleAuth);
    }

    /**
     * Only the dismissal is posted to the UI thread. showError runs on the callback's thread with
     * the raw message.
     */
    @Override
    public void onFailure(int resultCode, String errorMessage) {
        // Ensure dismissProgress runs on UI thread
        activity.runOnUiThread(this::dismissProgress);

        String errorResponse = resultCode + AppStringDecoder.decode(-101049718162637L) + errorMessage;
        JsonUtils.parseJsonObject(errorResponse);

        // Show error message
        activity.showToast(errorMessage);
    }

    MobileAuthCallback(MobileInputActivity activity) {
        this.activity = activity;
    }

    /**
     * Both wrappers call dismissLoading. They exist to be passed as method references.
     */
    private void hideLoading() {
        activity.dismissLoading();
    }

    private void dismissProgress() {
        activity.dismissLoading();
    }
}
