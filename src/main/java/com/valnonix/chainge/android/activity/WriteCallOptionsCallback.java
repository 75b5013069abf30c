package com.valnonix.chainge.android.activity;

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
         .showToastById(2131887759);
      this.activity.setSubmitEnabled(true);
   }

   @Override
   public void onFailure(int status, String throwable) {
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
