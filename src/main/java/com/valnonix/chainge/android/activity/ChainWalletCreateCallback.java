/*
 * Handles the reply to a wallet-creation request started from SupportedChainsActivity. On success
 * it stores the returned user profile and this wallet address as the session in the application
 * singleton and clears local data. It then opens MainActivity with the profile as JSON and closes
 * the setup screens. On failure it only hides the loading indicator.
 */
package com.valnonix.chainge.android.activity;

import android.os.Bundle;

import app.callback2.ResultCallback;
import strings.AppStringDecoder;
import app.util.JsonUtils;

import com.valnonix.chainge.android.FusionApplication;
import com.valnonix.chainge.android.entity.UserInfoModel;

class ChainWalletCreateCallback implements ResultCallback<UserInfoModel> {
    final String address;
    final SupportedChainsActivity activity;

    ChainWalletCreateCallback(SupportedChainsActivity supportedChainsActivity, String address) {
        this.activity = supportedChainsActivity;
        this.address = address;
    }

    @Override
    public void onSuccess(UserInfoModel userInfoModel) {
        this.activity.hideLoading();
        FusionApplication.getInstance().setUserInfoModel(userInfoModel);
        FusionApplication.getInstance().setLastSessionId(this.address);
        FusionApplication.getInstance().clearLocalData();
        Bundle bundle = new Bundle();
        String jsonString = JsonUtils.toJsonString(userInfoModel);
        bundle.putString(AppStringDecoder.decode(-154174168646861L), jsonString);
        // MainActivity is started before the setup screens and this activity are finished, so the
        // user is handed to the main screen and back navigation does not return here.
        this.activity.openActivityWithBundle(MainActivity.class, bundle);
        this.activity.finishWalletSetupActivities();
        this.activity.finish();
    }

    @Override
    public void onFailure(int code, String message) {
        this.activity.hideLoading();
    }
}
