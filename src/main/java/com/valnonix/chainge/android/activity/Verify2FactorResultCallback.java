/*
 * Handles the result of a two-factor verification request. Both outcomes log and report the
 * outcome to the activity. A successful result with a user model also stores its header token and
 * the model in the application, then opens the next screen with the model as JSON and its type.
 */
package com.valnonix.chainge.android.activity;

import app.callback2.ResultCallback;

import strings.AppStringDecoder;

import app.util.JsonUtils;
import app.util.LogUtils;

import com.valnonix.chainge.android.FusionApplication;
import com.valnonix.chainge.android.entity.UserInfoModel;

class Verify2FactorResultCallback implements ResultCallback<UserInfoModel> {
    final Verify2FactorActivity verifyActivity;

    Verify2FactorResultCallback(Verify2FactorActivity verify2FactorActivity) {
        verifyActivity = verify2FactorActivity;
    }

    @Override
    public void onSuccess(UserInfoModel userInfoModel) {
        LogUtils.log(AppStringDecoder.decode(-167342538376397L) + userInfoModel);
        verifyActivity.showResult(true);
        // The result is shown before this null check, so a null model still reports success but
        // opens no screen and leaves the activity open.
        if (userInfoModel == null) {
            return;
        }
        String headerToken = userInfoModel.getHeaderToken();
        FusionApplication.getInstance().setLocaleTag(headerToken);
        FusionApplication.getInstance().setUserInfoModel(userInfoModel);
        int type = userInfoModel.getType();
        String jsonString = JsonUtils.toJsonString(userInfoModel);
        verifyActivity.extras.putString(AppStringDecoder.decode(-166474954982605L), jsonString);
        verifyActivity.extras.putInt(AppStringDecoder.decode(-165633141392589L), type);
        // Type 0 goes to the referral code screen; every other type goes to the user check splash
        // screen.
        verifyActivity.openActivityWithBundle(type == 0 ? ReferralCodeActivity.class : UserCheckSplashActivity.class, verifyActivity.extras);
        verifyActivity.finish();
    }

    @Override
    public void onFailure(int code, String msg) {
        LogUtils.log(code + AppStringDecoder.decode(-167557286741197L) + msg);
        verifyActivity.showResult(false);
    }
}
