/*
 * Completes wallet setup after a password confirmation request. On success it closes other
 * screens, saves the keystore under the tag passed in, stores the returned user and opens the main
 * screen with that user as JSON plus a true flag. On failure it only hides progress.
 */
package com.valnonix.chainge.android.activity;

import app.callback2.ResultCallback;

import android.os.Bundle;

import strings.AppStringDecoder;

import app.util.JsonUtils;

import com.valnonix.chainge.android.FusionApplication;
import com.valnonix.chainge.android.entity.UserInfoModel;

class PasswordConfirmResultCallback implements ResultCallback<UserInfoModel> {
    final PasswordConfirmActivity passwordActivity;
    final String tag;

    PasswordConfirmResultCallback(PasswordConfirmActivity activity, String localeTag) {
        passwordActivity = activity;
        tag = localeTag;
    }

    @Override
    public void onSuccess(UserInfoModel userInfoModel) {
        passwordActivity.finishAllExceptLogin();
        passwordActivity.dismissProgress();
        passwordActivity.saveKeystore(tag);
        FusionApplication.getInstance().setUserInfoModel(userInfoModel);
        Bundle extras = new Bundle();
        String jsonString = JsonUtils.toJsonString(userInfoModel);
        extras.putString(AppStringDecoder.decode(-110953912747213L), jsonString);
        extras.putBoolean(AppStringDecoder.decode(-104288123503821L), true);
        // Local data is cleared only after the user model has been stored and serialized, so the
        // bundle's JSON is already fixed before the clear.
        FusionApplication.getInstance().clearLocalData();
        passwordActivity.openActivityWithBundle(MainActivity.class, extras);
        passwordActivity.finishWalletSetupActivities();
    }

    @Override
    public void onFailure(int code, String msg) {
        passwordActivity.dismissProgress();
    }
}
