/*
 * Handles a user-info response for BLPTermsActivity, and both paths hide the loading indicator
 * first. Success passes the user model to openKycOrBindPhone, which picks the next step, while
 * failure toasts the error code and message.
 */
package com.valnonix.chainge.android.activity;

import app.callback2.ResultCallback;

import strings.AppStringDecoder;

import app.util.ToastUtils;

import com.valnonix.chainge.android.entity.UserInfoModel;

class BLPTermsBindInfoCallback implements ResultCallback<UserInfoModel> {
    final BLPTermsActivity termsActivity;

    BLPTermsBindInfoCallback(BLPTermsActivity activity) {
        this.termsActivity = activity;
    }

    @Override
    public void onSuccess(UserInfoModel user) {
        termsActivity.hideLoading();
        termsActivity.openKycOrBindPhone(user);
    }

    @Override
    public void onFailure(int errorCode, String errorMS) {
        termsActivity.hideLoading();
        ToastUtils.showToast(errorCode + AppStringDecoder.decode(-26858453091533L) + errorMS);
    }
}
