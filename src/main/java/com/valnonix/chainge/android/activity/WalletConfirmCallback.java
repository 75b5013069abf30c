/*
 * Completes wallet password confirmation. On success it stores the keystore and user info and
 * enters the main screen. On code 12449 it sends the user to a warning screen with the wallet
 * marked as confirmed.
 */
package com.valnonix.chainge.android.activity;

import app.callback2.ResultCallback;
import strings.AppStringDecoder;
import app.util.JsonUtils;

import android.os.Bundle;

import com.valnonix.chainge.android.FusionApplication;
import com.valnonix.chainge.android.entity.HDWalletModel;
import com.valnonix.chainge.android.entity.UserInfoModel;

class WalletConfirmCallback implements ResultCallback<UserInfoModel> {
	final PasswordConfirmActivity activity;
	final String sourceText;
	final HDWalletModel hdWalletModel;

	@Override
	public void onSuccess(UserInfoModel userInfoModel) {
		activity.hideLoading();
		activity.clearPin();
		// The keystore is saved before the user info is published globally. The setup screens are
		// finished only after the main screen has been opened.
		activity.saveKeystore(sourceText);
		FusionApplication.getInstance().setUserInfoModel(userInfoModel);
		Bundle bundle = new Bundle();
		bundle.putString(AppStringDecoder.decode(-110687624774861L), JsonUtils.toJsonString(userInfoModel));
		activity.openActivityWithBundle(MainActivity.class, bundle);
		activity.finishWalletSetupActivities();
	}

	WalletConfirmCallback(PasswordConfirmActivity passwordConfirmActivity, String sourceText, HDWalletModel hDWalletModel) {
		this.activity = passwordConfirmActivity;
		this.sourceText = sourceText;
		this.hdWalletModel = hDWalletModel;
	}

	@Override
	public void onFailure(int code, String message) {
		activity.hideLoading();
		if (code == 12449) {
			Bundle bundle = new Bundle();
			// setConfirm runs before serialization so the JSON carries the flag; it also changes
			// the shared model. Every other failure code only hides loading.
			hdWalletModel.setConfirm(true);
			String jsonString = JsonUtils.toJsonString(hdWalletModel);
			bundle.putString(AppStringDecoder.decode(-50205895312589L), jsonString);
			bundle.putString(AppStringDecoder.decode(-50304679560397L), sourceText);
			activity.openActivityWithBundle(CreateUserWarningActivity.class, bundle);
		}
	}
}
