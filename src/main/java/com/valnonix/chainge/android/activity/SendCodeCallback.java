/*
 * Starts a 60-second resend countdown on the email verification screen once the code request
 * succeeds. A failure only logs the reason code and message, so the countdown does not start.
 */
package com.valnonix.chainge.android.activity;

import app.callback2.ResultCallback;

import strings.AppStringDecoder;
import app.util.JsonUtils;
import app.util.LogUtils;

class SendCodeCallback implements ResultCallback<Object> {

    final VerifyEmailCodeActivity activity;

    SendCodeCallback(VerifyEmailCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int nonResponsiveReason, String message) {
        LogUtils.logError(nonResponsiveReason + AppStringDecoder.decode(-168369035560141L) + message);
    }

    @Override
    public void onSuccess(Object data) {
        // The payload is ignored, so any successful response starts the timer.
        activity.startCountdown(60);
    }

}
