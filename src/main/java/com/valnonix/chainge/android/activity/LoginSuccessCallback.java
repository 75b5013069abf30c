/*
 * Completes a wallet login for MultiDecodeKeyStoreActivity. On success it stores the user info on
 * the application singleton and saves an encrypted session value built from the address and the
 * pending PIN. It then opens MainActivity with the user info as JSON plus a true flag, and
 * finishes the setup screens. Failure only dismisses the loading dialog.
 */
package com.valnonix.chainge.android.activity;

import app.callback2.ResultCallback;
import strings.AppStringDecoder;
import app.util.AppUtils;
import app.util.JsonUtils;

import android.os.Bundle;

import com.valnonix.chainge.android.FusionApplication;
import com.valnonix.chainge.android.entity.UserInfoModel;

import wallet.core.jni.HDWallet;

  class LoginSuccessCallback implements ResultCallback<UserInfoModel> {
    final MultiDecodeKeyStoreActivity activity;

    LoginSuccessCallback(MultiDecodeKeyStoreActivity multiDecodeKeyStoreActivity2) {
      this.activity = multiDecodeKeyStoreActivity2;
    }

    @Override  
    public void onSuccess(UserInfoModel userInfoModel) {
      this.activity.hideProgress();
      this.activity.dismissLoadingDialog();
      FusionApplication.getInstance().setUserInfoModel(userInfoModel);
      // The address is lowercased, so the same address in different letter case gives the same
      // input. The PIN is padded by AppUtils.padWithFiller before encryption.
      String encryptString = HDWallet.encryptString(this.activity.address.toLowerCase(), AppUtils.padWithFiller(this.activity.pendingPin));
      FusionApplication.getInstance().setLastSessionId(encryptString);
      FusionApplication.getInstance().clearUserSession();
      Bundle bundle = new Bundle();
      bundle.putString(AppStringDecoder.decode(-104442742326477L), JsonUtils.toJsonString(userInfoModel));
      bundle.putBoolean(AppStringDecoder.decode(-104288123503821L), true);
      this.activity.openActivityWithBundle(MainActivity.class, bundle);
      // The setup activities are finished only after MainActivity has been started.
      this.activity.finishWalletSetupActivities();
    }

    @Override  
    public void onFailure(int code, String message) {
      this.activity.dismissLoadingDialog();
    }
  }
