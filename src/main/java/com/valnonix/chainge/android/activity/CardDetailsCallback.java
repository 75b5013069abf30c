/*
 * Passes the result of a credit card detail request back to its card details screen, where a
 * success hands over the returned card for binding.
 */
package com.valnonix.chainge.android.activity;

import app.callback2.ResultCallback;
import strings.AppStringDecoder;
import app.util.ToastUtils;

import com.valnonix.chainge.android.entity.CreditCardDataModel;

class CardDetailsCallback implements ResultCallback<CreditCardDataModel> {
 final CardDetailsActivity activity;
 
 CardDetailsCallback(final CardDetailsActivity activity) {
   this.activity = activity;
 }
 
 @Override
 public void onFailure(int code, String message) {
   // A failure only shows a toast that joins the numeric code and the server message with a
   // decoded separator string.
   ToastUtils.showToast(code + AppStringDecoder.decode(-31539967444173L) + message);
 }
 
 @Override
 public void onSuccess(CreditCardDataModel model) {
   this.activity.bindCard(model.getCreditCard());
 }
}
