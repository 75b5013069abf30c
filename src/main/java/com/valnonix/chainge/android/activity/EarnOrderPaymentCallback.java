/*
 * Receives the outcome of an earn-order payment for EarnOrderPreviewActivity. On success it
 * bundles the returned order id with the preview screen's coin, target, asset type and reward
 * fields, opens DepositResultActivity and finishes the preview. On failure it only hides the
 * loading indicator.
 */
package com.valnonix.chainge.android.activity;

import app.callback2.ResultCallback;
import strings.AppStringDecoder;

import android.os.Bundle;

import com.valnonix.chainge.android.entity.PaymentResultModel;

class EarnOrderPaymentCallback implements ResultCallback<PaymentResultModel> {
    final EarnOrderPreviewActivity activity;

    @Override
    public void onSuccess(PaymentResultModel result) {
        activity.dismissLoading();
        Bundle bundle = new Bundle();
        bundle.putInt(AppStringDecoder.decode(-55733518222541L), result.getOrderId());
        bundle.putString(AppStringDecoder.decode(-55858072274125L), activity.symbol);
        bundle.putString(AppStringDecoder.decode(-55982626325709L), activity.coinName);
        bundle.putString(AppStringDecoder.decode(-55797942731981L), activity.targetSymbol);
        bundle.putString(AppStringDecoder.decode(-55926791750861L), activity.targetName);
        bundle.putInt(AppStringDecoder.decode(-56016986064077L), activity.assetType);
        bundle.putString(AppStringDecoder.decode(-56068525671629L), activity.rewardsJson);
        activity.openActivityWithBundle(DepositResultActivity.class, bundle);
        // Finishing after the result screen starts takes the preview off the back stack, so
        // pressing back does not return to an order that was already paid.
        activity.finish();
    }

    @Override
    public void onFailure(int error, String message) {
        // No message is shown and nothing is retried, so the user stays on the preview.
        activity.dismissLoading();
    }

    EarnOrderPaymentCallback(EarnOrderPreviewActivity activity) {
        this.activity = activity;
    }
}
