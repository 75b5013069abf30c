/*
 * Receives the answer to an operation sent from AuthCheckPwdActivity. After the loading indicator
 * is hidden, success opens OPTResultActivity and finishes the check screen, while failure toasts
 * the code and message and leaves that screen open for another try.
 */
package com.valnonix.chainge.android.activity;

import app.callback2.ResultCallback;

import strings.AppStringDecoder;

import app.util.ToastUtils;

class OptResultCallback implements ResultCallback<String> {
    final AuthCheckPwdActivity authActivity;

    OptResultCallback(AuthCheckPwdActivity activity) {
        this.authActivity = activity;
    }

    @Override
    public void onSuccess(String s) {
        authActivity.hideLoading();
        authActivity.openActivity(OPTResultActivity.class);
        // Finishing after opening keeps the password screen out of the back stack.
        authActivity.finish();
    }

    @Override
    public void onFailure(int errorCode, String errorMS) {
        authActivity.hideLoading();
        ToastUtils.showToast(errorCode + AppStringDecoder.decode(-21932125603021L) + errorMS);
    }
}
