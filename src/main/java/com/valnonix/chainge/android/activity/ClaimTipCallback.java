/*
 * Completes a tip claim. On success it confirms with a toast, opens AssetsDetailActivity and
 * closes the tip screen. On failure it hides the loading indicator and toasts the code and
 * message.
 */
package com.valnonix.chainge.android.activity;

import app.callback2.ResultCallback;

import android.content.Intent;

import com.valnonix.chainge.android.R;

import strings.AppStringDecoder;
import app.util.JsonUtils;

import com.valnonix.chainge.android.entity.UserInfoModel;
import app.util.ToastUtils;

class ClaimTipCallback implements ResultCallback<UserInfoModel> {

    final ClaimTipActivity tipActivity;

    @Override
    public void onSuccess(UserInfoModel result) {
        tipActivity.dismissLoading();
        tipActivity.showToastById(R.string.text_claim_succ);
        // Adds one entry to the activity's shared extras bundle, so the detail screen receives
        // everything that bundle already held plus this value.
        tipActivity.extras.putString(AppStringDecoder.decode(-21837636322509L), AppStringDecoder.decode(-39258023675085L));
        tipActivity.startActivity(new Intent(tipActivity, AssetsDetailActivity.class).putExtra(AppStringDecoder.decode(-116996931732685L), tipActivity.extras));
        tipActivity.finish();
    }

    @Override
    public void onFailure(int code, String message) {
        tipActivity.dismissLoading();
        ToastUtils.showToast(code + AppStringDecoder.decode(-39283793478861L) + message);
    }

    ClaimTipCallback(ClaimTipActivity activity) {
        this.tipActivity=activity;
    }
}
