/*
 * Callback for a resend-code request from BindVerifyCodeActivity. Success starts the activity's
 * countdown with 60. Failure shows a toast built from the error code, a decoded string and the
 * message.
 */
package com.valnonix.chainge.android.activity;

import strings.AppStringDecoder;

import app.callback2.ResultCallback;

import app.util.JsonUtils;
import app.util.ToastUtils;

class ResendCodeCallback implements ResultCallback<Object> {
    final BindVerifyCodeActivity outerActivity;

    ResendCodeCallback(BindVerifyCodeActivity bindVerifyCodeActivity) {
        outerActivity = bindVerifyCodeActivity;
    }

    @Override
    public void onFailure(int errorCode, String errorMessage) {
        ToastUtils.showToast(errorCode + AppStringDecoder.decode(-23894925657293L) + errorMessage);
    }

    @Override
    public void onSuccess(Object object) {
        outerActivity.startCountDown(60);
    }
}
