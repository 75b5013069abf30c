package com.valnonix.chainge.android.activity;

import app.callback2.ResultCallback;

import android.text.TextUtils;

import strings.AppStringDecoder;
import app.util.ToastUtils;
import com.valnonix.chainge.android.entity.UserAssets;
import com.valnonix.chainge.android.entity.WealthAssets;

class PaymentAssetsCallback implements ResultCallback<UserAssets> {
    final PaymentRequestActivity activity;

    @Override
    public void onFailure(int code, String message) {
        ToastUtils.showToast(code + AppStringDecoder.decode(-123087195358413L) + message);
    }

    PaymentAssetsCallback(PaymentRequestActivity paymentRequestActivity) {
        this.activity = paymentRequestActivity;
    }

    @Override
    public void onSuccess(UserAssets userAssets) {
        // The selection list is replaced completely. An empty result returns early and applies no
        // asset.
        this.activity.selectedAssets.clear();
        this.activity.selectedAssets.addAll(userAssets.getAssets());
        if (this.activity.selectedAssets.size() <= 0) {
            return;
        }
        // Every asset whose name equals defaultCurrency is applied in list order, so with duplicate
        // names the last one wins. If nothing matches, nothing is applied.
        if (!TextUtils.isEmpty(this.activity.defaultCurrency)) {
            for (WealthAssets wealthAssets : this.activity.selectedAssets) {
                if (TextUtils.equals(wealthAssets.getName(), this.activity.defaultCurrency)) {
                    this.activity.applyAsset(wealthAssets);
                }
            }
            return;
        }
        // No coin requested: fall back to the first asset
        this.activity.applyAsset((WealthAssets) this.activity.selectedAssets.get(0));
    }
}
