/*
 * Receives the server reply to ConnectTwitterActivity's Twitter-binding request. On success it
 * sets the cached user info's bind flag to 1 and closes the activity. On failure it dismisses
 * progress and toasts the code with the message.
 */
package com.valnonix.chainge.android.activity;

import app.callback2.ResultCallback;
import strings.AppStringDecoder;
import app.util.JsonUtils;

import com.valnonix.chainge.android.FusionApplication;
import app.util.ToastUtils;

class BindTwitterCallback implements ResultCallback<String> {
    final ConnectTwitterActivity activity;

    BindTwitterCallback(ConnectTwitterActivity connectTwitterActivity) {
        activity = connectTwitterActivity;
    }

    @Override
    public void onSuccess(String data) {
        activity.dismissProgress();
        FusionApplication.getInstance().getUserInfoModel().getUserInfo().setIsBindTwitter(1);
        activity.finish();
    }

    @Override
    public void onFailure(int errorCode, String errorMessage) {
        activity.dismissProgress();
        ToastUtils.showToast(errorCode + AppStringDecoder.decode(-41285248238797L) + errorMessage);
    }
}
