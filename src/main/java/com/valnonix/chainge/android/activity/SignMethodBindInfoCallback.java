/*
 * Shows the bound user info for SignMethodActivity. Success toasts a decoded prefix joined with
 * the model's string form, then displays the model's user info if the model is non-null. Failure
 * toasts the code and message.
 */
package com.valnonix.chainge.android.activity;

import strings.AppStringDecoder;

import app.callback2.ResultCallback;

import com.valnonix.chainge.android.entity.UserInfoModel;
import app.util.ToastUtils;

class SignMethodBindInfoCallback implements ResultCallback<UserInfoModel> {
    final SignMethodActivity owner;

    @Override
    public void onSuccess(UserInfoModel userInfoModel) {
        // The toast comes before the null check, so a null model still produces a toast, with the
        // text null appended by string concatenation.
        ToastUtils.showToast(AppStringDecoder.decode(-152481951532237L) + userInfoModel);

        if (userInfoModel != null) {
            owner.showUserInfo(userInfoModel.getUserInfo());
        }
    }

    SignMethodBindInfoCallback(SignMethodActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(int errorCode, String message) {
        ToastUtils.showToast(errorCode + AppStringDecoder.decode(-152597915649229L) + message);
    }
}
