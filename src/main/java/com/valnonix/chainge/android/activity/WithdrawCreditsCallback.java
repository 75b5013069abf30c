/*
 * Hides WithdrawCreditsActivity's loading dialog once its request returns. A success opens
 * WithdrawCreditsProgressActivity with the activity's balance and finishes the current screen, and
 * a failure only hides the dialog.
 */
package com.valnonix.chainge.android.activity;

import app.callback2.ResultCallback;
import strings.AppStringDecoder;

import android.content.Intent;

class WithdrawCreditsCallback implements ResultCallback<String> {
   final WithdrawCreditsActivity activity;

   WithdrawCreditsCallback(WithdrawCreditsActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onFailure(int code, String message) {
      this.activity.hideLoadingDialog();
   }

   @Override
   public void onSuccess(String result) {
      this.activity.hideLoadingDialog();
      Intent intent = new Intent();
      intent.putExtra(AppStringDecoder.decode(-173162219062477L), this.activity.balance);
      intent.setClass(this.activity, WithdrawCreditsProgressActivity.class);
      this.activity.startActivity(intent);
      // Finishing removes this screen from the back stack, so pressing Back on the progress screen
      // skips it.
      this.activity.finish();
   }
}
