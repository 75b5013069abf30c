/*
 * Handles the reply to submitting an order from PaymentPhoneNoActivity. Success writes the
 * returned order id and first task hash into the activity's extras bundle, along with its
 * recipient address, symbol, decimal places, address type, fast-transfer flag, phone number and
 * amount. It then opens TransactionResultActivity with that bundle. Failure logs the code and
 * message and calls setSubmitEnabled(true).
 */
package com.valnonix.chainge.android.activity;

import app.callback2.ResultCallback;

import com.valnonix.chainge.android.entity.PaymentResultModel;

import strings.AppStringDecoder;
import app.util.JsonUtils;
import app.util.LogUtils;

class PaymentPhoneOrderResultCallback implements ResultCallback<PaymentResultModel> {
   final PaymentPhoneNoActivity activity;

   PaymentPhoneOrderResultCallback(PaymentPhoneNoActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onSuccess(PaymentResultModel response) {
      // extras belongs to the activity, so each put replaces any earlier value under the same key.
      // The result screen gets these entries together with any the bundle already held.
      this.activity
         .extras
         .putInt(
            AppStringDecoder.decode(-159109086069965L),
            response.getOrderId()
         );
      this.activity
         .extras
         .putString(
            AppStringDecoder.decode(-119135825446093L),
            this.activity.toAddress
         );
      this.activity
         .extras
         .putString(
            AppStringDecoder.decode(-159237935088845L),
            this.activity.symbol
         );
      this.activity
         .extras
         .putString(
            AppStringDecoder.decode(-159315244500173L),
            response.getFirstTaskHash()
         );
      this.activity
         .extras
         .putInt(AppStringDecoder.decode(-119281854334157L), this.activity.decimalPlaces);
      this.activity
         .extras
         .putInt(
            AppStringDecoder.decode(-159383963976909L),
            this.activity.addressType
         );
      this.activity
         .extras
         .putBoolean(
            AppStringDecoder.decode(-159680316720333L),
            this.activity.isFastTransfer
         );
      this.activity
         .extras
         .putString(
            AppStringDecoder.decode(-159551467701453L),
            this.activity.phoneNumber
         );
      this.activity
         .extras
         .putString(
            AppStringDecoder.decode(-159267999859917L),
            this.activity.amount
         );
      // The same extras object that was just filled is handed over; no separate bundle is built.
      this.activity.openActivityWithBundle(TransactionResultActivity.class, this.activity.extras);
   }

   @Override
   public void onFailure(int errorCode, String errorMessage) {
      // No toast is shown here. After this log line, setSubmitEnabled(true) is the only call made
      // on the activity.
      LogUtils.log(
         errorCode + AppStringDecoder.decode(-119565322175693L)
            + errorMessage
      );
      this.activity.setSubmitEnabled(true);
   }
}
