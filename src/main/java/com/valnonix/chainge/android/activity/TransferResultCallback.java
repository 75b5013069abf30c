/*
 * Closes the active-address transfer screen after a successful payment, returning RESULT_OK with
 * an Intent that carries the order id under a decoded key. A failure only shows a toast with the
 * code and the message, and the screen stays open.
 */
package com.valnonix.chainge.android.activity;

import android.app.Activity;
import app.callback2.ResultCallback;

import android.content.Intent;

import com.valnonix.chainge.android.entity.PaymentResultModel;

import strings.AppStringDecoder;
import app.util.ToastUtils;

// Callback fired when the active-address transfer succeeds, returning the order id.
class TransferResultCallback implements ResultCallback<PaymentResultModel> {

        final ActiveAddressTransferActivity activity;

        @Override
        public void onFailure(int code, String message) {
            ToastUtils.showToast(code + AppStringDecoder.decode(-18302878237901L) + message);
        }

        @Override
        public void onSuccess(PaymentResultModel result) {
            // A null result still closes the screen, but the order id sent back is -1, so the
            // receiver gets -1 in place of a real id.
            int orderId = result != null ? result.getOrderId() : -1;
            Intent data = new Intent();
            data.putExtra(AppStringDecoder.decode(-18264223532237L), orderId);
            this.activity.setResult(Activity.RESULT_OK, data);
            this.activity.finish();
        }

        TransferResultCallback(ActiveAddressTransferActivity activity0) {
            activity = activity0;
        }

}
