/*
 * On a successful address check, moves the login screen on to the main screen; failures are
 * dropped, so the user stays on the login screen.
 */
package com.valnonix.chainge.android.activity;

import app.callback2.ResultCallback;

import com.valnonix.chainge.android.entity.UserInfoModel;

class CheckAddressCallback implements ResultCallback<UserInfoModel> {

    final UserLoginActivity activity;

    CheckAddressCallback(UserLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(UserInfoModel result) {
        activity.goToMain();
    }

    @Override
    public void onFailure(int rCode, String msg) {

    }
}
