/*
 * Handles the number verification result. Both outcomes show a toast and report the result to the
 * activity. On success with a user, the header token and user model are stored on the application,
 * and the user is passed on as JSON together with its type. The verification screen then closes.
 */
package com.valnonix.chainge.android.activity;

import strings.AppStringDecoder;

import app.callback2.ResultCallback;
import app.util.JsonUtils;
import app.util.ToastUtils;

import com.valnonix.chainge.android.FusionApplication;
import com.valnonix.chainge.android.entity.UserInfoModel;

class VerifyUserCallback implements ResultCallback<UserInfoModel> {
    final VerifyNumberActivity activity;

    VerifyUserCallback(VerifyNumberActivity activity) {this.activity = activity;}

    @Override
    public void onSuccess(final UserInfoModel entity) {
        ToastUtils.showToast(AppStringDecoder.decode(-168678273205453L) + entity);
        activity.showVerifyResult(true);
        // The success result is reported before this check, so a null user leaves the screen open
        // with no navigation.
        if (entity != null) {
            String headerToken = entity.getHeaderToken();
            FusionApplication.getInstance().setLocaleTag(headerToken);
            FusionApplication.getInstance().setUserInfoModel(entity);

            int type = entity.getType();
            String userModelString = JsonUtils.toJsonString(entity);
            activity.arguments.putString(AppStringDecoder.decode(-166474954982605L), userModelString);
            activity.arguments.putInt(AppStringDecoder.decode(-165633141392589L), type);
            // Type 0 leads to the referral code screen, and any other type goes to the user check
            // splash screen.
            activity.openActivityWithBundle(type == 0 ? ReferralCodeActivity.class : UserCheckSplashActivity.class, activity.arguments);
            activity.finish();
        }
    }

    @Override
    public void onFailure(int code, String des) {
        ToastUtils.showToast(code + AppStringDecoder.decode(-168893021570253L) + des);
        activity.showVerifyResult(false);
    }
}
