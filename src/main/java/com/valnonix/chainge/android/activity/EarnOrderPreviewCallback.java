/*
 * Handles the result of paying an earn order for its preview screen. A failure shows a toast
 * joining the error code, a decoded separator and the message, and a success shows the paid-order
 * toast through the activity.
 */
package com.valnonix.chainge.android.activity;

import app.callback2.ResultCallback;

import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.entity.PaymentResultModel;

import strings.AppStringDecoder;
import app.util.ToastUtils;

// Callback fired when paying the earn order succeeds.
class EarnOrderPreviewCallback implements ResultCallback<PaymentResultModel> {

        final EarnOrderPreviewActivity activity;

        @Override
        public void onFailure(int code, String message) {
            ToastUtils.showToast(code + AppStringDecoder.decode(-60311953360077L) + message);
        }

        @Override
        public void onSuccess(PaymentResultModel result) {
            this.activity.showToastById(R.string.toast_earn_order_paid);
        }

        EarnOrderPreviewCallback(EarnOrderPreviewActivity activity0) {
            activity = activity0;
        }

}
