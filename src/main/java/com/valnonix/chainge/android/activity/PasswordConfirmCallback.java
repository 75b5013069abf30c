package com.valnonix.chainge.android.activity;

import app.callback2.ResultCallback;

import strings.AppStringDecoder;
import app.util.ToastUtils;

class PasswordConfirmCallback implements ResultCallback<String> {
    final PasswordConfirmActivity activity;

    @Override
    public void onFailure(int code, String message) {
        // Loading ends before the toast, which shows the code and message
        // joined by a decoded string.
        this.activity.dismissProgress();
        ToastUtils.showToast(code + AppStringDecoder.decode(-111237380588749L) + message);
    }

    PasswordConfirmCallback(PasswordConfirmActivity passwordConfirmActivity) {
        this.activity = passwordConfirmActivity;
    }

    @Override
    public void onSuccess(String result) {
        ToastUtils.showToast(AppStringDecoder.decode(-111074171831501L));
    }
}
