/*
 * Receives a UserInfoModel result for a SupportedChainsActivity. On success it stores the model
 * and key in the FusionApplication singleton, clears the user session, and opens MainActivity with
 * the model as JSON. It then closes the setup activities and the current activity. On failure it
 * only hides the progress indicator.
 */
package com.valnonix.chainge.android.activity;

import android.os.Bundle;

import app.callback2.ResultCallback;
import com.valnonix.chainge.android.FusionApplication;
import com.valnonix.chainge.android.entity.UserInfoModel;
import strings.AppStringDecoder;
import app.util.JsonUtils;

class ChainWalletSaveCallback implements ResultCallback<UserInfoModel> {
    final SupportedChainsActivity activity;
    final String key;

    @Override
    public void onSuccess(UserInfoModel userInfoModel) {
        activity.hideProgress();

        FusionApplication.getInstance().setUserInfoModel(userInfoModel);
        FusionApplication.getInstance().setLastSessionId(key);
        FusionApplication.getInstance().clearUserSession();

        Bundle b = new Bundle();
        String userInfoModelJsonStr = JsonUtils.toJsonString(userInfoModel);

        // MainActivity gets the model as a JSON string in the bundle, not as an object.
        b.putString(AppStringDecoder.decode(-154234298189005L), userInfoModelJsonStr);
        activity.openActivityWithBundle(MainActivity.class, b);

        activity.finishWalletSetupActivities();

        activity.finish();
    }

    ChainWalletSaveCallback(SupportedChainsActivity activity, String key) {
        this.activity = activity;
        this.key = key;
    }

    @Override
    public void onFailure(int code, String message) {
        // The user stays on the screen, and the code and message are not shown.
        activity.hideProgress();
    }
}
