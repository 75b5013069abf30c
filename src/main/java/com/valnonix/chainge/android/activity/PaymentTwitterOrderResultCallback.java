/*
 * Handles the result of submitting a payment order. A success fills the activity's extras bundle
 * with the order id, the first task hash and the activity's order details, then opens the
 * transaction result screen with that bundle. A failure toasts the code and error and re-enables
 * submitting so the user can retry.
 */
package com.valnonix.chainge.android.activity;

import app.callback2.ResultCallback;
import strings.AppStringDecoder;
import app.util.ToastUtils;

import com.valnonix.chainge.android.entity.PaymentResultModel;

class PaymentTwitterOrderResultCallback implements ResultCallback<PaymentResultModel> {
    final PaymentTwitterActivity activity;

    PaymentTwitterOrderResultCallback(PaymentTwitterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(PaymentResultModel result) {

        // The extras bundle belongs to the activity and is written in place, so keys set before
        // this call stay in it.
        activity.extras.putInt(AppStringDecoder.decode(-159109086069965L), result.getOrderId());
        activity.extras.putString(AppStringDecoder.decode(-159237935088845L), activity.symbol);
        activity.extras.putString(AppStringDecoder.decode(-159267999859917L), activity.amount);
        activity.extras.putString(AppStringDecoder.decode(-159315244500173L), result.getFirstTaskHash());
        activity.extras.putInt(AppStringDecoder.decode(-159383963976909L), activity.transferMode);
        activity.extras.putInt(AppStringDecoder.decode(-159452683453645L), activity.orderType);
        activity.extras.putBoolean(AppStringDecoder.decode(-159680316720333L), activity.isPaid);
        activity.extras.putString(AppStringDecoder.decode(-130216841069773L), activity.orderTitle);
        // Order type 1 takes the pay title and any other type takes the receive title; for
        // example, type 2 gives receiveTitle.
        activity.extras.putString(AppStringDecoder.decode(-159551467701453L), activity.orderType == 1 ? activity.payTitle : activity.receiveTitle);
        activity.openActivityWithBundle(TransactionResultActivity.class, activity.extras);
    }

    @Override
    public void onFailure(int statusCode, String error) {
        ToastUtils.showToast(
                statusCode + AppStringDecoder.decode(-130328510219469L) + error
        );
        activity.setSubmitEnabled(true);
    }
}
