/*
 * Finishes account creation from the server's reply. On success it hides the progress indicator,
 * shows the account, stores the user model application-wide, opens the main screen with the model
 * as JSON and closes the setup screens. On failure it hides the progress indicator and toasts the
 * error code and message.
 */
package com.valnonix.chainge.android.activity;

import strings.AppStringDecoder;

import app.callback2.ResultCallback;
import app.util.JsonUtils;
import app.util.ToastUtils;

import android.os.Bundle;

import com.valnonix.chainge.android.FusionApplication;
import com.valnonix.chainge.android.entity.UserInfoModel;

class CreateUserConfirmCallback implements ResultCallback<UserInfoModel> {
    final CreateUserConfirmActivity activity;
    final String account;

    @Override
    public void onSuccess(UserInfoModel model) {
        activity.dismissProgress();
        activity.showMessage(account);
        // Stored before the main screen is opened, so the application-wide copy is already set
        // when that screen starts.
        FusionApplication.getInstance().setUserInfoModel(model);
        Bundle bundle = new Bundle();
        String userInfo = JsonUtils.toJsonString(model);
        bundle.putString(AppStringDecoder.decode(-49900952634573L), userInfo);
        activity.openActivityWithBundle(MainActivity.class, bundle);
        activity.finishWalletSetupActivities();
    }

    @Override
    public void onFailure(int code, final String message) {
        activity.dismissProgress();
        ToastUtils.showToast(code
                + AppStringDecoder.decode(-49961082176717L) + message);
    }

    CreateUserConfirmCallback(CreateUserConfirmActivity activity, String account) {
        this.activity = activity;
        this.account = account;
    }
}
