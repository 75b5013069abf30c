/*
 * Handles a user-assets response for BLPPayNowActivity by copying the coin's icon, name, full name
 * and value into the activity's fields, then showing the amount and name in titleView3. Failures
 * only toast the code and message and leave the activity's fields as they were.
 */
package com.valnonix.chainge.android.activity;

import app.callback2.ResultCallback;

import strings.AppStringDecoder;

import app.util.AppUtils;
import app.util.ToastUtils;

import android.widget.TextView;

import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.entity.AssetsDetailModel;
import com.valnonix.chainge.android.entity.UserAssets;

class AssetsTextCallback implements ResultCallback<UserAssets> {
    final BLPPayNowActivity payNowActivity;

    AssetsTextCallback(BLPPayNowActivity activity) {
        this.payNowActivity = activity;
    }

    @Override
    public void onSuccess(UserAssets userAssets) {
        AssetsDetailModel coin = userAssets.getAssetsDetail();
        // With no detail, neither the fields nor the title change.
        if (coin != null) {
            payNowActivity.symbol = coin.getIcon();
            payNowActivity.fee = coin.getName();
            payNowActivity.walletAddress = coin.getFullName();
            payNowActivity.amount = coin.getCoinValue();
            TextView view = payNowActivity.titleView3;
            // The amount goes through AppUtils.formatSmallPrice before it fills the
            // sendAssetsApple format string, next to the coin name.
            view.setText(payNowActivity.getString(R.string.sendAssetsApple, new Object[]{AppUtils.formatSmallPrice(payNowActivity.amount), coin.getName()}));
        }
    }

    @Override
    public void onFailure(int errorCode, String errorMS) {
        ToastUtils.showToast(errorCode + AppStringDecoder.decode(-25088926565581L) + errorMS);
    }
}
