/*
 * Refreshes the card management screen from a credit card info response. On both outcomes the
 * pull-to-refresh spinner is stopped, so it does not keep spinning after the request ends.
 */
package com.valnonix.chainge.android.activity;

import app.callback2.ResultCallback;
import strings.AppStringDecoder;
import app.util.AppUtils;
import app.util.ToastUtils;

import com.valnonix.chainge.android.entity.CreditCardDataModel;
import com.valnonix.chainge.android.entity.CreditCardModel;

class CreditCardInfoCallback implements ResultCallback<CreditCardDataModel> {
 final CardManagementActivity activity;
 
 CreditCardInfoCallback(final CardManagementActivity activity) {
   this.activity = activity;
 }
 
 @Override
 public void onFailure(int code, String message) {
   this.activity.swipeRefreshLayout.setRefreshing(false);
   ToastUtils.showToast(code + AppStringDecoder.decode(-31728946005197L) + message);
 }
 
 @Override
 public void onSuccess(CreditCardDataModel model) {
   this.activity.swipeRefreshLayout.setRefreshing(false);
   CreditCardModel creditCardModel = model.getCreditCard();
   // The due bills value goes into pendingOrderId and is also formatted into actionText after a
   // decoded prefix; the due date goes into pendingAmount.
   this.activity.pendingOrderId = creditCardModel.getDueBills();
   this.activity.pendingAmount = creditCardModel.getDueDate();
   this.activity.actionText.setText(AppStringDecoder.decode(-31720356070605L)
       + AppUtils.formatAmount(this.activity.pendingOrderId));
   // cardIndex takes the card's status and is passed with the same card to updateCardUi, so it
   // must be set before that call.
   this.activity.cardIndex = creditCardModel.getRailoneStatus();
   this.activity.accountId = creditCardModel.getAvailableAmountMin();
   this.activity.updateCardUi(this.activity.cardIndex, model.getCreditCard());
 }
}
