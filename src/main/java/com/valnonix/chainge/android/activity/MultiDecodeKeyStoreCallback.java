/*
 * Completes a keystore-based wallet login for MultiDecodeKeyStoreActivity. On success it closes
 * all activities except login, passes the wallet key to the activity's copyText, and stores the
 * user model on the application singleton. It then clears local data, opens MainActivity with the
 * model as JSON plus a true flag, and finishes the wallet setup screens. Failure only hides the
 * progress indicator.
 */
package com.valnonix.chainge.android.activity;

import android.os.Bundle;

import app.callback2.ResultCallback;
import strings.AppStringDecoder;
import app.util.JsonUtils;

import com.valnonix.chainge.android.FusionApplication;
import com.valnonix.chainge.android.entity.UserInfoModel;

class MultiDecodeKeyStoreCallback implements ResultCallback<UserInfoModel> {

    final MultiDecodeKeyStoreActivity multiDecodeKeyStoreActivity;
    /**
     * Key text handed to copyText once the login succeeds; it is used for nothing else here.
     */
    final String walletKey;

    MultiDecodeKeyStoreCallback(MultiDecodeKeyStoreActivity multiDecodeKeyStoreActivity,
                                String walletKey) {
        this.multiDecodeKeyStoreActivity = multiDecodeKeyStoreActivity;
        this.walletKey = walletKey;
    }

    @Override
    public void onSuccess(UserInfoModel userInfoModel) {
        multiDecodeKeyStoreActivity.finishAllExceptLogin();
        multiDecodeKeyStoreActivity.hideProgress();
        multiDecodeKeyStoreActivity.copyText(walletKey);
        FusionApplication.getInstance().setUserInfoModel(userInfoModel);
        Bundle extras = new Bundle();
        // Serializing to a JSON string lets the whole model travel as one bundle extra.
        String jsonResult = JsonUtils.toJsonString(userInfoModel);
        extras.putString(AppStringDecoder.decode(-104227993961677L), jsonResult);
        extras.putBoolean(AppStringDecoder.decode(-104288123503821L), true);
        FusionApplication.getInstance().clearLocalData();
        multiDecodeKeyStoreActivity.openActivityWithBundle(MainActivity.class, extras);
        multiDecodeKeyStoreActivity.finishWalletSetupActivities();
    }

    @Override
    public void onFailure(int errorCode, String errorMessage) {
        multiDecodeKeyStoreActivity.hideProgress();
    }
}
