/*
 * Handles the reply to a card setting save, hiding the loading indicator on both outcomes.
 */
package com.valnonix.chainge.android.activity;

import app.callback2.ResultCallback;

class CardSettingSaveCallback implements ResultCallback<String> {
 final CardSettingActivity activity;
 
 CardSettingSaveCallback(final CardSettingActivity activity) {
   this.activity = activity;
 }
 
 @Override
 public void onFailure(int code, String message) {
   this.activity.hideLoading();
 }
 
 @Override
 public void onSuccess(String result) {
   this.activity.hideLoading();
   // The state is set to 7 before the redraw so updateCardViews sees it; a failure leaves the
   // state unchanged.
   this.activity.cardState = 7;
   this.activity.updateCardViews();
 }
}
