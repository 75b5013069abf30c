/*
 * Handles a user-assets response for a BLPTermsActivity by copying the returned coin's value,
 * icon, name and full name into that activity's fields for its later steps to read. The
 * showProgress flag, fixed at construction, decides whether this callback also drives the UI:
 * success then opens the insufficient-funds step, and failure shows the account-lack message.
 */
package com.valnonix.chainge.android.activity;

import app.callback2.ResultCallback;

import strings.AppStringDecoder;

import app.util.ToastUtils;

import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.entity.AssetsDetailModel;
import com.valnonix.chainge.android.entity.UserAssets;

class AssetsCallback implements ResultCallback<UserAssets> {
    final boolean showProgress;
    final BLPTermsActivity termsActivity;

    AssetsCallback(BLPTermsActivity activity, boolean showProgress) {
        this.termsActivity = activity;
        this.showProgress = showProgress;
    }

    @Override
    public void onSuccess(UserAssets userAssets) {
        AssetsDetailModel coin = userAssets.getAssetsDetail();
        // With no detail, the activity keeps its earlier values, yet the insufficient-funds step
        // below still opens when showProgress is set.
        if (coin != null) {
            termsActivity.amountValue = coin.getCoinValue();
            termsActivity.symbolValue = coin.getIcon();
            termsActivity.nameValue = coin.getName();
            termsActivity.accountValue = coin.getFullName();
        }
        if (showProgress) {
            termsActivity.openInsufficientFunds();
        }
    }

    @Override
    public void onFailure(int errorCode, String errorMS) {
        // On failure the amount is replaced by a fixed decoded value, and the code and message are
        // toasted whatever showProgress is.
        termsActivity.amountValue = AppStringDecoder.decode(-26729604072653L);
        if (showProgress) {
            termsActivity.showToastById(R.string.errorAccountLack);
        }
        ToastUtils.showToast(errorCode + AppStringDecoder.decode(-26742488974541L) + errorMS);
    }
}
