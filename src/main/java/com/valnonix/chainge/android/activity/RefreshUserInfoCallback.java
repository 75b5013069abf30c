/*
 * Refreshes the login screen's user info: success caches the model on the activity and passes its
 * header token to the application-wide setLocaleTag, while failure logs and, unless the code is
 * 9999, resets the PIN entry.
 */
package com.valnonix.chainge.android.activity;

import app.callback2.ResultCallback;
import strings.AppStringDecoder;
import app.util.JsonUtils;

import com.valnonix.chainge.android.FusionApplication;
import com.valnonix.chainge.android.entity.UserInfoModel;
import app.util.LogUtils;

class RefreshUserInfoCallback implements ResultCallback<UserInfoModel> {

    final UserLoginActivity activity;

    RefreshUserInfoCallback(UserLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(UserInfoModel userInfoModel) {
        if (userInfoModel != null) {
            this.activity.cachedUserInfo = userInfoModel;
            FusionApplication.getInstance().setLocaleTag(userInfoModel.getHeaderToken());
        }
    }

    @Override
    public void onFailure(int code, String msg) {
        LogUtils.log(code + AppStringDecoder.decode(-165860774659277L) + msg);
        // Code 9999 skips the reset, so the entered PIN and layout are left as they are.
        if (code != 9999) {
            this.activity.clearPinInput();
            this.activity.onLayoutReady();
        }
    }
}
