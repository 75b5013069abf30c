/*
 * Routes the claim screen after a reward claim request returns its task list. On success it stores
 * the list and its temporary order id on the activity, then opens one of three screens: the gas
 * sending screen when gas is needed, the passcode screen when there are tasks, otherwise a
 * fallback screen. The request codes 2007 and 1006 let the claim screen tell the two returns
 * apart.
 */
package com.valnonix.chainge.android.activity;

import app.callback2.ResultCallback;
import app.popup.HintPopup;
import strings.AppStringDecoder;
import app.util.JsonUtils;

import android.content.Intent;
import android.os.Bundle;

import com.valnonix.chainge.android.entity.TransactionTaskVoList;

class ClaimRewardTaskCallback implements ResultCallback<TransactionTaskVoList> {
 final ClaimActivity activity;
 
 ClaimRewardTaskCallback(final ClaimActivity activity) {
   this.activity = activity;
 }
 
 @Override
 public void onSuccess(TransactionTaskVoList taskVoList) {
   this.activity.hideLoading();
   this.activity.taskVoList = taskVoList;
   this.activity.tempOrderId = taskVoList.getTempOrderId();
   if (taskVoList.isNeedGas()) {
     Bundle bundle = new Bundle();
     // The gas list travels as a JSON string in a nested bundle, both stored under decoded keys.
     bundle.putString(AppStringDecoder.decode(-149819071808717L), JsonUtils.toJsonString(taskVoList.getGasVoList()));
     Intent intent = new Intent();
     intent.putExtra(AppStringDecoder.decode(-116996931732685L), bundle);
     intent.setClass(this.activity, SendGasNeededActivityOLD.class);
     this.activity.startActivityForResult(intent, 2007);
   } else if (taskVoList.getTaskVoList() != null && taskVoList.getTaskVoList().size() != 0) {
     Intent intent = new Intent();
     intent.setClass(this.activity, InputPasscodeActivity.class);
     this.activity.startActivityForResult(intent, 1006);
   } else {
     this.activity.openActivity(SendBeNotActivity.class);
   } 
 }
 
 @Override
 public void onFailure(int code, String message) {
   this.activity.hideLoading();
   // Only this error code is shown to the user in a popup
   if (code == 12541) {
     HintPopup popup = new HintPopup(this.activity);
     popup.setMessage(1, message);
     popup.showAtBottom(this.activity.backButton);
   }
 }
}
