/*
 * Handles the two-factor lookup result for PhoneTermsActivity. It dismisses the loading indicator
 * on both outcomes, and on success opens the verify page with the type read from the result.
 */
package com.valnonix.chainge.android.activity;

import app.callback2.ResultCallback;

import strings.AppStringDecoder;

import app.util.JsonUtils;

import com.valnonix.chainge.android.entity.FactorAuthModel;

class PhoneTermsFactorAuthCallback implements ResultCallback<FactorAuthModel> {

    final PhoneTermsActivity activity;

    /**
     * Phone factor auth callback.
     */
    @Override
    public void onSuccess(final FactorAuthModel result) {
        activity.dismissLoading();

        // A null result falls back to type 0, so the verify page still opens.
        int type = 0;

        if (result != null) {
            type = result.getIsGoogleAuth();
        }

        activity.openVerifyPage(type);
    }

    @Override
    public void onFailure(final int code, final String message) {
        activity.dismissLoading();
        // On failure no page is opened; the code and message are joined with a decoded separator.
        JsonUtils.toJsonString(code + AppStringDecoder.decode(-133957757584589L) + message);
    }

    /**
     * Phone terms factor auth callback
     */
    PhoneTermsFactorAuthCallback(final PhoneTermsActivity activity) {
        this.activity = activity;
    }
}
