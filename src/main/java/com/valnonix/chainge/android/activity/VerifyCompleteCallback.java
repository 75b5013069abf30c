/*
 * Completes two-factor verification on Verify2FactorActivity. Success opens VerifyNumberActivity
 * with the same extras and closes the current screen.
 */
package com.valnonix.chainge.android.activity;

import app.callback2.ResultCallback;

import strings.AppStringDecoder;

import app.util.JsonUtils;

class VerifyCompleteCallback implements ResultCallback<String> {

    final Verify2FactorActivity activity;

    @Override
    public void onSuccess(final String result) {
        // Extras are passed on unchanged, so the next screen receives whatever this one was
        // started with.
        activity.openActivityWithBundle(VerifyNumberActivity.class, activity.extras);
        // finish removes this screen from the back stack, so pressing back skips it.
        activity.finish();
    }

    @Override
    public void onFailure(final int code, final String message) {
        // On failure the screen stays open; the code and message are joined with a decoded
        // separator.
        JsonUtils.toJsonString(code + AppStringDecoder.decode(-167196509488333L) + message);
    }

    /**
     * Verify complete callback
     */
    VerifyCompleteCallback(final Verify2FactorActivity activity) {
        this.activity = activity;
    }
}
