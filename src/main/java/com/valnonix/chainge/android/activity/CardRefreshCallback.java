/*
 * Ends a card refresh request for the card management screen: the loading indicator is hidden on
 * both outcomes, and only a success reloads the card list.
 */
package com.valnonix.chainge.android.activity;

import app.callback2.ResultCallback;

class CardRefreshCallback implements ResultCallback<String> {
 final CardManagementActivity activity;
 
 CardRefreshCallback(final CardManagementActivity activity) {
   this.activity = activity;
 }
 
 @Override
 public void onFailure(int code, String message) {
   this.activity.hideLoading();
 }
 
 @Override
 public void onSuccess(String result) {
   this.activity.hideLoading();
   this.activity.loadCards();
 }
}
