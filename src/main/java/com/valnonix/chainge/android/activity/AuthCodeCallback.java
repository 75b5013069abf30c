/*
 * Reports a verification request's outcome to ConfirmAuthCodeActivity: both paths hide progress
 * before passing true or false to onVerifyResult.
 */
package com.valnonix.chainge.android.activity;

import app.callback2.ResultCallback;
import strings.AppStringDecoder;
import app.util.ToastUtils;

/**
 * 验证结果回调
 */
class AuthCodeCallback implements ResultCallback<String> {

    //指定Activity
    final ConfirmAuthCodeActivity activity;

    AuthCodeCallback(final ConfirmAuthCodeActivity activity){
        this.activity = activity;
    }

    @Override
    public void onSuccess(String data) {
        activity.hideProgress();
        activity.onVerifyResult(true);
    }

    @Override
    public void onFailure(int code, String msg) {
        activity.hideProgress();
        activity.onVerifyResult(false);
        // Failure also toasts the numeric code, a decoded string and the message, joined in that
        // order.
        ToastUtils.showToast(code + AppStringDecoder.decode(-39597326091469L) + msg);
    }
}
