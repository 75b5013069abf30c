/*
 * Checks a referral code: an accepted code opens NewUserWalletMainActivity carrying that code, any
 * other outcome shows the hint text, and a request failure only clears loading and logs.
 */
package com.valnonix.chainge.android.activity;

import app.callback2.ResultCallback;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.valnonix.chainge.android.entity.UserInfo;

import strings.AppStringDecoder;
import app.util.LogUtils;

class ReferralCodeResultListener implements ResultCallback<UserInfo> {

    final ReferralCodeActivity activity;
    final String referralCode;

    ReferralCodeResultListener(final ReferralCodeActivity activity, final String referralCode) {
        this.activity = activity;
        this.referralCode = referralCode;
    }

    @Override
    public void onSuccess(final UserInfo userInfo) {
        activity.dismissLoading();
        // Only a value of exactly 1 counts as accepted; 0 or any other number falls through to the
        // hint.
        if (userInfo.getCheckReferralCode() == 1) {
            final Intent intent = new Intent();
            final Bundle bundle = new Bundle();
            bundle.putString(AppStringDecoder.decode(-106422722249933L), referralCode);
            // putExtras copies the bundle's entries as top-level extras, so the next screen reads
            // the code straight from the intent.
            intent.putExtras(bundle);
            intent.setClass(activity, NewUserWalletMainActivity.class);
            activity.startActivity(intent);
        } else {
            activity.hintText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onFailure(final int code, final String msg) {
        activity.dismissLoading();
        LogUtils.logError(code + AppStringDecoder.decode(-139721603695821L) + msg);
    }
}
