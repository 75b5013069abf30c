/*
 * Handles the task list returned for closing a position in GmxCloseActivity and writes the list
 * and its temp order id into the activity's fields. On success it opens one of three screens: the
 * gas top-up screen with request code 2007, a not-sendable screen when no tasks came back, or
 * passcode entry with request code 1006. On failure only code 12541 shows a hint popup anchored at
 * the close button; any other code just ends the loading dialog.
 */
package com.valnonix.chainge.android.activity;

import app.callback2.ResultCallback;
import app.popup.HintPopup;
import strings.AppStringDecoder;
import app.util.JsonUtils;

import android.content.Intent;
import android.os.Bundle;

import com.valnonix.chainge.android.entity.TransactionTaskVoList;

  class ClosePositionTaskCallback implements ResultCallback<TransactionTaskVoList> {
    final GmxCloseActivity activity;

    ClosePositionTaskCallback(GmxCloseActivity gmxSettleActivity) {
      this.activity = gmxSettleActivity;
    }

    @Override  // app.callback2.ResultCallback
    public void onSuccess(TransactionTaskVoList transactionTaskVoList) {
      this.activity.dismissLoadingDialog();
      // These fields are set before any branch runs, so every path below leaves them filled in.
      this.activity.taskVoList = transactionTaskVoList;
      this.activity.tempOrderId = transactionTaskVoList.getTempOrderId();
      // Gas is checked before the task list, so a result that needs gas goes to the gas screen
      // even when its task list is null or empty.
      if (transactionTaskVoList.isNeedGas()) {
        Bundle bundle = new Bundle();
        // The gas list is serialized to JSON inside a Bundle, and that bundle is then nested in
        // the intent as a single extra.
        bundle.putString(AppStringDecoder.decode(-149819071808717L), JsonUtils.toJsonString(transactionTaskVoList.getGasVoList()));
        Intent intent = new Intent();
        intent.putExtra(AppStringDecoder.decode(-116996931732685L), bundle);
        intent.setClass(this.activity, SendGasNeededActivityOLD.class);
        this.activity.startActivityForResult(intent, 2007);
      } else if (transactionTaskVoList.getTaskVoList() == null || transactionTaskVoList.getTaskVoList().size() == 0) {
        this.activity.openActivity(SendBeNotActivity.class);
      } else {
        Intent intent2 = new Intent();
        intent2.setClass(this.activity, InputPasscodeActivity.class);
        this.activity.startActivityForResult(intent2, 1006);
      }
    }

    @Override  // app.callback2.ResultCallback
    public void onFailure(int code, String message) {
      this.activity.dismissLoadingDialog();
      if (code == 12541) {
        HintPopup hintPopup = new HintPopup(this.activity);
        hintPopup.setMessage(1, message);
        hintPopup.showAtBottom(this.activity.closeButton);
      }
    }
  }
