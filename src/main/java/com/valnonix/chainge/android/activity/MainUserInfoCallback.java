/*
 * Reports the outcome of a user profile request on the main screen. Success hides the progress
 * indicator and shows a success toast without reading the returned profile. Failure hides progress
 * and toasts the error code joined to the reason.
 */
package com.valnonix.chainge.android.activity;

import app.callback2.ResultCallback;

import strings.AppStringDecoder;

import app.util.JsonUtils;

import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.entity.UserInfoModel;
import app.util.ToastUtils;

/**
 * Handles user profile loading callbacks.
 */
class MainUserInfoCallback implements ResultCallback<UserInfoModel> {

    final MainActivity activity;

    MainUserInfoCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(UserInfoModel result) {
        activity.hideProgress();
        activity.showToastById(R.string.api_status_success);
    }

    @Override
    public void onFailure(int code, String errorReason) {
        activity.hideProgress();
        ToastUtils.showToast(code + AppStringDecoder.decode(-95363181462733L) + errorReason);
    }

}
