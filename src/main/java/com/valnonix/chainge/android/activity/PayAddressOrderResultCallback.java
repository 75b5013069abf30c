/*
 * Handles the reply to submitting a pay-address order. Success fills the activity's shared
 * bundleArgs with the amount, the token symbol (under two keys), the first task hash, the order id
 * and two flags, then opens PaymentsResultActivity with that bundle. Failure logs the code and
 * message and calls setConfirmEnabled(true).
 */
package com.valnonix.chainge.android.activity;

import app.callback2.ResultCallback;
import strings.AppStringDecoder;
import app.util.JsonUtils;

import com.valnonix.chainge.android.entity.PaymentResultModel;
import app.util.LogUtils;

class PayAddressOrderResultCallback implements ResultCallback<PaymentResultModel> {
    final PayAddressConfirmActivity activity;

    PayAddressOrderResultCallback(PayAddressConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(PaymentResultModel result) {
        // bundleArgs is a field of the activity, so these puts overwrite earlier values under the
        // same keys and add to whatever the bundle already carries.
        this.activity.bundleArgs.putString(AppStringDecoder.decode(-113758526391501L), this.activity.amount);
        this.activity.bundleArgs.putString(AppStringDecoder.decode(-113801476064461L), this.activity.tokenSymbol);
        this.activity.bundleArgs.putString(AppStringDecoder.decode(-113831540835533L), this.activity.tokenSymbol);
        this.activity.bundleArgs.putString(AppStringDecoder.decode(-113878785475789L), result.getFirstTaskHash());
        this.activity.bundleArgs.putInt(AppStringDecoder.decode(-113947504952525L), 0);
        this.activity.bundleArgs.putInt(AppStringDecoder.decode(-129207523755213L), result.getOrderId());
        this.activity.bundleArgs.putBoolean(AppStringDecoder.decode(-114080648938701L), this.activity.isSolanaMode);
        this.activity.bundleArgs.putBoolean(AppStringDecoder.decode(-129138804278477L), true);
        Class<PaymentsResultActivity> clazz = PaymentsResultActivity.class;
        this.activity.openActivityWithBundle(clazz, this.activity.bundleArgs);
    }

    @Override
    public void onFailure(int errorCode, String errorMessage) {
        // The failure reaches only the log; the user gets no toast from this callback.
        LogUtils.log(errorCode + AppStringDecoder.decode(-114200908022989L) + errorMessage);
        this.activity.setConfirmEnabled(true);
    }
}
