/*
 * Closes the active-address transfer screen once the payment succeeds, setting RESULT_OK with no
 * data so the caller only learns that the payment worked. A failure shows a toast with the code, a
 * decoded separator and the message, and leaves the screen open.
 */
package com.valnonix.chainge.android.activity;

import android.app.Activity;
import app.callback2.ResultCallback;

import com.valnonix.chainge.android.entity.PaymentResultModel;

import strings.AppStringDecoder;
import app.util.ToastUtils;

// Callback finishing the transfer screen with an OK result.
class TransferFinishCallback implements ResultCallback<PaymentResultModel> {

        final ActiveAddressTransferActivity activity;

        @Override
        public void onFailure(int code, String message) {
            ToastUtils.showToast(code + AppStringDecoder.decode(-18178324186317L) + message);
        }

        @Override
        public void onSuccess(PaymentResultModel result) {
            this.activity.setResult(Activity.RESULT_OK);
            this.activity.finish();
        }

        TransferFinishCallback(ActiveAddressTransferActivity activity0) {
            activity = activity0;
        }

}
