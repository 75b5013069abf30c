/*
 * Loads the user's option balances for the redeem screen. Success replaces the contents of the
 * activity's optionBalances with the returned option assets, then passes the same list to
 * onOptionBalancesLoaded. Failure shows the code and message as a toast. Both paths dismiss the
 * loading dialog first.
 */
package com.valnonix.chainge.android.activity;

import strings.AppStringDecoder;

import app.callback2.ResultCallback;
import app.util.JsonUtils;

import com.valnonix.chainge.android.entity.UserAssets;
import app.util.ToastUtils;

class PutOptionBalanceCallback implements ResultCallback<UserAssets> {

    final RedeemOptionsActivity activity;

    PutOptionBalanceCallback(RedeemOptionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(final UserAssets entity) {
        activity.hideLoadingDialog();
        activity.optionBalances.clear();
        activity.optionBalances.addAll(entity.getOptionAssets());

        activity.onOptionBalancesLoaded(entity.getOptionAssets());
    }

    @Override
    public void onFailure(int i, String s1) {
        activity.hideLoadingDialog();
        ToastUtils.showToast(i + AppStringDecoder.decode(-136740896392397L) + s1);
    }
}
