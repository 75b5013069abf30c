package com.valnonix.chainge.android.activity;

import app.callback2.ResultCallback;
import strings.AppStringDecoder;

import android.os.Bundle;

import com.valnonix.chainge.android.entity.PaymentResultModel;

/**
 * Handles the payment result from the earn order preview. Only success closes the preview, so
 * after a failure the screen stays open for another try.
 */
class EarnOrderPaymentCallback implements ResultCallback<PaymentResultModel> {
    final EarnOrderPreviewActivity activity;

    @Override
    public void onSuccess(PaymentResultModel result) {
        activity.dismissLoading();
        Bundle bundle = new Bundle();
        // The order id comes from the server result. The other extras are copied from the preview
        // screen's fields.
        bundle.putInt(AppStringDecoder.decode(-59517384410317L), result.getOrderId());
        bundle.putString(AppStringDecoder.decode(-59581808919757L), activity.symbol);
        bundle.putString(AppStringDecoder.decode(-59650528396493L), activity.coinName);
        bundle.putString(AppStringDecoder.decode(-59710657938637L), activity.targetSymbol);
        bundle.putString(AppStringDecoder.decode(-59745017677005L), activity.targetName);
        bundle.putInt(AppStringDecoder.decode(-59800852251853L), activity.assetType);
        bundle.putString(AppStringDecoder.decode(-59852391859405L), activity.rewardsJson);
        activity.openActivityWithBundle(DepositResultActivity.class, bundle);
        // Finishing after opening the result screen keeps Back from returning to a preview whose
        // payment already succeeded.
        activity.finish();
    }

    @Override
    public void onFailure(int error, String message) {
        activity.dismissLoading();
    }

    EarnOrderPaymentCallback(EarnOrderPreviewActivity activity) {
        this.activity = activity;
    }
}
