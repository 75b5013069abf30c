/*
 * Reacts to the request that sends a verification code: success starts the activity's countdown
 * from 60, and failure only logs the code and message joined by a decoded separator.
 */
package com.valnonix.chainge.android.activity;

import app.callback2.ResultCallback;
import strings.AppStringDecoder;
import app.util.JsonUtils;
import app.util.LogUtils;

class VerifyCodeSendCallback implements ResultCallback<Object> {

    final VerifyNumberActivity activity;

    VerifyCodeSendCallback(VerifyNumberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object o) {
        this.activity.startCountdown(60);
    }

    @Override
    public void onFailure(int code, String msg) {
        LogUtils.log(code + AppStringDecoder.decode(-169348288103629L) + msg);
    }
}
