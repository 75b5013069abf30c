/*
 * Handles a response for the cancel options screen, re-enabling the confirm control on both
 * outcomes so the user can act again.
 */
package com.valnonix.chainge.android.activity;

import com.valnonix.chainge.android.R;
import app.callback2.ResultCallback;
import strings.AppStringDecoder;
import app.util.ToastUtils;

import com.valnonix.chainge.android.entity.PaymentResultModel;

class PaymentResultCallback implements ResultCallback<PaymentResultModel> {
 final CancelOptionsActivity activity;
 
 PaymentResultCallback(final CancelOptionsActivity activity) {
   this.activity = activity;
 }
 
 @Override
 public void onFailure(int code, String message) {
   this.activity.setConfirmEnabled(true);
   ToastUtils.showToast(code + AppStringDecoder.decode(-29959419479245L) + message);
 }
 
 @Override
 public void onSuccess(PaymentResultModel model) {
   // Success shows the activating address string resource, while failure shows a toast joining the
   // code and message.
   this.activity.showToastById(R.string.system_activating_address);
   this.activity.setConfirmEnabled(true);
 }
}
