/*
 * Handles the reply to a payment submission from WriteCallOptionsActivity and re-enables the
 * submit control on either outcome.
 */
package com.valnonix.chainge.android.activity;

import com.valnonix.chainge.android.R;
import app.callback2.ResultCallback;

import strings.AppStringDecoder;
import app.util.JsonUtils;

import com.valnonix.chainge.android.entity.PaymentResultModel;
import app.util.LogUtils;

class WriteCallOptionsCallback implements ResultCallback<PaymentResultModel> {
   final WriteCallOptionsActivity activity;

   @Override
   public void onSuccess(PaymentResultModel result) {
      this.activity
         .showToastById(R.string.system_activating_address);
      // Submit is re-enabled on both success and failure, so the user can send again whatever the
      // result.
      this.activity.setSubmitEnabled(true);
   }

   @Override
   public void onFailure(int status, String throwable) {
      // Failure shows nothing on screen. The status and message are only written to the log.
      this.activity.setSubmitEnabled(true);
      LogUtils.log(
         status + AppStringDecoder.decode(-174523723695309L)
            + throwable
      );
   }

   WriteCallOptionsCallback(WriteCallOptionsActivity activity) {
      this.activity = activity;
   }
}
