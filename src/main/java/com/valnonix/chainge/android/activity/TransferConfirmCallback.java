/*
 * Reacts to the transfer submission made from TransferConfirmActivity. On success it writes the
 * symbol, destination address, amount, first task hash, order id and two fixed values into the
 * activity's shared bundleExtras, then opens PaymentsResultActivity with that bundle. On failure
 * it shows the code and message in a toast and calls setSubmitting(true) on the activity.
 */
package com.valnonix.chainge.android.activity;

import app.callback2.ResultCallback;
import strings.AppStringDecoder;
import app.util.JsonUtils;

import com.valnonix.chainge.android.entity.PaymentResultModel;
import app.util.ToastUtils;

/**
 * Callback for the transfer in {@link TransferConfirmActivity}. On success,
 * navigates to {@link PaymentsResultActivity} with the 7-key result bundle.
 */
class TransferConfirmCallback implements ResultCallback<PaymentResultModel> {

    final TransferConfirmActivity activity;

    TransferConfirmCallback(TransferConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(PaymentResultModel data) {
        activity.bundleExtras.putString(AppStringDecoder.decode(-160865727694029L), activity.symbol);
        activity.bundleExtras.putString(AppStringDecoder.decode(-160908677366989L), activity.toAddress);
        activity.bundleExtras.putString(AppStringDecoder.decode(-160938742138061L), activity.amount);
        activity.bundleExtras.putString(AppStringDecoder.decode(-160985986778317L), data.getFirstTaskHash());
        // This int 0 and the false flag below are written on every success, whatever the reply
        // contains.
        activity.bundleExtras.putInt(AppStringDecoder.decode(-161054706255053L), 0);
        activity.bundleExtras.putInt(AppStringDecoder.decode(-129207523755213L), data.getOrderId());
        activity.bundleExtras.putBoolean(AppStringDecoder.decode(-129138804278477L), false);
        activity.openActivityWithBundle(PaymentsResultActivity.class, activity.bundleExtras);
    }

    @Override
    public void onFailure(int code, String msg) {
        ToastUtils.showToast(code + AppStringDecoder.decode(-161256569717965L) + msg);
        // The submitting state is set only on failure; success leaves it unchanged.
        activity.setSubmitting(true);
    }
}
