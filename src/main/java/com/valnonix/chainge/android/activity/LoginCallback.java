/*
 * Finishes number verification for VerifyNumberActivity, and both outcomes report the verification
 * result to the activity. On success with a non-null user model, the model is stored on the
 * application instance. It is then serialized into the activity's arguments bundle together with
 * its type and passed to the next screen, and the verification screen is closed. A null model
 * shows success but leaves the user on the screen.
 */
package com.valnonix.chainge.android.activity;

import app.callback2.ResultCallback;
import strings.AppStringDecoder;
import app.util.JsonUtils;
import app.util.LogUtils;

import com.valnonix.chainge.android.FusionApplication;
import com.valnonix.chainge.android.entity.UserInfoModel;

class LoginCallback implements ResultCallback<UserInfoModel> {
    final VerifyNumberActivity activity;

    @Override
    public void onSuccess(UserInfoModel userInfoModel) {
        LogUtils.logInfo(AppStringDecoder.decode(-168996100785357L) + userInfoModel);
        activity.showVerifyResult(true);
        if (userInfoModel != null) {
            String headerToken = userInfoModel.getHeaderToken();
            FusionApplication.getInstance().setLocaleTag(headerToken);
            FusionApplication.getInstance().setUserInfoModel(userInfoModel);
            int type = userInfoModel.getType();

            String userInfoStr = JsonUtils.toJsonString(userInfoModel);
            activity.arguments.putString(AppStringDecoder.decode(-166474954982605L), userInfoStr);
            activity.arguments.putInt(AppStringDecoder.decode(-165633141392589L), type);
            // Type 0 leads to ReferralCodeActivity, and every other type leads to
            // UserCheckSplashActivity.
            Class<?> openClass = type == 0 ? ReferralCodeActivity.class : UserCheckSplashActivity.class;
            activity.openActivityWithBundle(openClass, activity.arguments);
            activity.finish();
        }
    }

    @Override
    public void onFailure(int errorCode, String errorMsg) {
        LogUtils.logInfo(errorCode + AppStringDecoder.decode(-169206554182861L) + errorMsg);
        activity.showVerifyResult(false);
    }

    LoginCallback(VerifyNumberActivity activity) {
        this.activity = activity;
    }
}
