/*
 * Reports the result of a PaymentTwitterActivity request. Both outcomes turn the submit control
 * back on. A success shows the activating-address string resource, and a failure shows a toast of
 * the code and message.
 */
package com.valnonix.chainge.android.activity;

import com.valnonix.chainge.android.R;
import app.callback2.ResultCallback;
import strings.AppStringDecoder;
import app.util.JsonUtils;

import com.valnonix.chainge.android.entity.PaymentResultModel;
import app.util.ToastUtils;

class PaymentTwitterNonceAccountCallback implements ResultCallback<PaymentResultModel> {
   final PaymentTwitterActivity activity;

   PaymentTwitterNonceAccountCallback(PaymentTwitterActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onFailure(int code, String message) {
      // The control is re-enabled on failure too, so the user can submit again.
      this.activity.setSubmitEnabled(true);
      ToastUtils.showToast(code + AppStringDecoder.decode(-130813841523917L) + message);
   }

   @Override
   public void onSuccess(PaymentResultModel model) {
      this.activity.showToastById(R.string.system_activating_address);
      this.activity.setSubmitEnabled(true);
   }
}
