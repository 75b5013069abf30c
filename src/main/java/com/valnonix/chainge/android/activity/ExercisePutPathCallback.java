/*
 * Receives the transaction task list for ExercisePutOptionsActivity and picks the next screen.
 * Both outcomes close the loading dialog first. A success stores the list and its temp order id on
 * the activity, then opens the gas screen, the passcode screen or SendBeNotActivity. A failure
 * either asks for the passcode or shows a hint popup, and any other code is dropped silently.
 */
package com.valnonix.chainge.android.activity;

import app.callback2.ResultCallback;
import app.popup.HintPopup;
import strings.AppStringDecoder;
import app.util.JsonUtils;

import android.content.Intent;
import android.os.Bundle;

import com.valnonix.chainge.android.entity.TransactionTaskVoList;

class ExercisePutPathCallback implements ResultCallback<TransactionTaskVoList> {
   final ExercisePutOptionsActivity activity;

   ExercisePutPathCallback(ExercisePutOptionsActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onFailure(int code, String message) {
      this.activity.hideLoadingDialog();
      // The request code equals the failure code 12506, which keeps it apart from the 1006 request
      // made after a success.
      if(code == 12506) {
         this.activity.openActivityForResult(InputPasscodeActivity.class, 12506);
      } else if(code == 12541) {
         HintPopup popup = new HintPopup(this.activity);
         popup.setMessage(1, message);
         popup.showAtBottom(this.activity.back);
      }

   }

   @Override
   public void onSuccess(TransactionTaskVoList taskList) {
      this.activity.hideLoadingDialog();
      // Both values are stored before branching, so they are set whichever screen opens next.
      this.activity.transactionTaskVo = taskList;
      this.activity.tempOrderId = taskList.getTempOrderId();
      // A gas need takes priority over pending tasks. The gas list goes as JSON into the
      // activity's intent bundle, and the screen opens with request code 2003.
      if(taskList.isNeedGas()) {
         Bundle bundle = this.activity.getIntentBundle();
         bundle.putString(AppStringDecoder.decode(-149819071808717L), JsonUtils.toJsonString(taskList.getGasVoList()));
         Intent intent = new Intent();
         intent.putExtra(AppStringDecoder.decode(-116996931732685L), bundle);
         intent.setClass(this.activity, SendGasNeededActivityOLD.class);
         this.activity.startActivityForResult(intent, 2003);
      } else if(taskList.getTaskVoList() != null && taskList.getTaskVoList().size() != 0) {
         this.activity.openActivityForResult(InputPasscodeActivity.class, 1006);
      } else {
         this.activity.openActivity(SendBeNotActivity.class);
      }

   }
}
