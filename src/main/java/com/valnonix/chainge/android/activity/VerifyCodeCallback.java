/*
 * Callback for a verify-code request from BindVerifyCodeActivity. Success starts the activity's
 * countdown with 60. Failure toasts the error code and message joined by a decoded string.
 */
package com.valnonix.chainge.android.activity;

import strings.AppStringDecoder;

import app.callback2.ResultCallback;

import app.util.JsonUtils;
import app.util.ToastUtils;

class VerifyCodeCallback implements ResultCallback<Object> {
    final BindVerifyCodeActivity outerActivity;

    VerifyCodeCallback(BindVerifyCodeActivity bindVerifyCodeActivity) {
        outerActivity = bindVerifyCodeActivity;
    }

    @Override
    public void onFailure(int errorCode, String errorMessage) {
        ToastUtils.showToast(errorCode + AppStringDecoder.decode(-23856270951629L) + errorMessage);
    }

    @Override
    public void onSuccess(Object object) {
        outerActivity.startCountDown(60);
    }
}
