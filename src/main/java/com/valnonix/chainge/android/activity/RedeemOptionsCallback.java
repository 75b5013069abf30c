/*
 * Refreshes RedeemOptionsActivity's option balances from a user-assets response. The existing list
 * is cleared and refilled in place, then onOptionBalancesLoaded receives the same assets. Failures
 * hide loading and pass the code and message to JsonUtils.parseJsonObject.
 */
package com.valnonix.chainge.android.activity;

import app.callback2.ResultCallback;
import strings.AppStringDecoder;
import app.util.JsonUtils;

import com.valnonix.chainge.android.entity.UserAssets;

class RedeemOptionsCallback implements ResultCallback<UserAssets> {
    final RedeemOptionsActivity activity;

    @Override
    public void onSuccess(UserAssets uservo) {
        activity.hideLoading();
        activity.optionBalances.clear();
        activity.optionBalances.addAll(uservo.getOptionAssets());
        activity.onOptionBalancesLoaded(uservo.getOptionAssets());
    }

    @Override
    public void onFailure(int errCode, String errMsg) {
        activity.hideLoading();
        JsonUtils.parseJsonObject((new StringBuilder()).append(errCode).append(AppStringDecoder.decode(-136616342340813L)).append(errMsg).toString());
    }

    RedeemOptionsCallback(RedeemOptionsActivity redeemoptionsactivity) {
        activity = redeemoptionsactivity;
    }
}
