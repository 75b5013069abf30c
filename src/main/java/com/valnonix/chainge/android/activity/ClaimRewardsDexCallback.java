/*
 * Handles the DEX reply for ClaimRewardsActivity. It re-enables the submit control and hides the
 * loading indicator. On success it forwards to ClaimRewardsResultActivity and then closes the
 * claim screen.
 */
package com.valnonix.chainge.android.activity;

import app.callback2.ResultCallback;

import android.os.Bundle;

import strings.AppStringDecoder;
import app.util.JsonUtils;

import com.valnonix.chainge.android.entity.DexResultModel;
import app.util.ToastUtils;

class ClaimRewardsDexCallback implements ResultCallback<DexResultModel> {

    final ClaimRewardsActivity rewardsActivity;

    @Override
    public void onSuccess(DexResultModel result) {
        rewardsActivity.setSubmitEnabled(true);
        rewardsActivity.dismissLoading();
        // Writes into the activity's own intent bundle rather than a fresh one. Whatever that
        // bundle already carried reaches the result screen along with the order id, temp order id,
        // wallet address and icon.
        Bundle bundle = rewardsActivity.getIntentBundle();
        bundle.putInt(AppStringDecoder.decode(-39004620604621L), result.getOrderId());
        bundle.putString(AppStringDecoder.decode(-37144899765453L), rewardsActivity.tempOrderId);
        bundle.putString(AppStringDecoder.decode(-39099109885133L), rewardsActivity.walletAddress);
        bundle.putString(AppStringDecoder.decode(-37252273947853L), result.getIconA());
        rewardsActivity.openActivityWithBundle(ClaimRewardsResultActivity.class, bundle);
        // Finishing after the launch removes the claim screen from the back stack.
        rewardsActivity.finish();
    }

    @Override
    public void onFailure(int code, String message) {
        rewardsActivity.dismissLoading();
        rewardsActivity.setSubmitEnabled(true);
        ToastUtils.showToast(code + AppStringDecoder.decode(-37316698457293L) + message);
    }

    ClaimRewardsDexCallback(ClaimRewardsActivity activity) {
        this.rewardsActivity=activity;
    }
}
