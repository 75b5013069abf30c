/*
 * Handles the transaction-task list for ContactChainActivity's max-amount request. It records the
 * list, the temp order id and isMax (as isNative) on the activity, then chooses the next screen.
 * Gas needed opens the gas screen with request code 2003, and a null or empty task list opens
 * SendBeNotActivity. Any other result opens passcode entry with 1006. Failures dismiss progress,
 * then 12506 opens passcode entry and 12541 shows the message in a lazily created popup.
 */
package com.valnonix.chainge.android.activity;

import app.callback2.ResultCallback;
import app.popup.HintPopup;
import strings.AppStringDecoder;
import app.util.JsonUtils;

import android.content.Intent;
import android.os.Bundle;

import com.valnonix.chainge.android.entity.TransactionTaskVoList;

class MaxTransactionTaskCallback implements ResultCallback<TransactionTaskVoList> {
    final ContactChainActivity activity;

    MaxTransactionTaskCallback(ContactChainActivity contactChainActivity) {
        activity = contactChainActivity;
    }

    @Override
    public void onSuccess(TransactionTaskVoList taskVoList) {
        activity.dismissProgress();
        activity.taskVoList = taskVoList;
        activity.tempOrderId = taskVoList.getTempOrderId();
        activity.isNative = taskVoList.isMax();
        if (taskVoList.isNeedGas()) {
            Bundle mBundle = activity.getIntentBundle();
            mBundle.putString(AppStringDecoder.decode(-149819071808717L), JsonUtils.toJsonString(taskVoList.getGasVoList()));
            Intent intent = new Intent();
            intent.putExtra(AppStringDecoder.decode(-116996931732685L), mBundle);
            intent.setClass(activity, SendGasNeededActivityOLD.class);
            // Request code 2003 is what lets the activity's result handling tell this gas screen
            // apart from the ones launched with 2001 and 2002.
            activity.startActivityForResult(intent, 2003);
        } else {
            if (taskVoList.getTaskVoList() == null || taskVoList.getTaskVoList().size() == 0) {
                activity.openActivity(SendBeNotActivity.class);
            } else {
                // Passcode entry opens without any chain match check.
                activity.openActivityForResult(InputPasscodeActivity.class, 1006);
            }
        }
    }

    @Override
    public void onFailure(int errorCode, String errorMessage) {
        activity.dismissProgress();
        // The error code doubles as the request code, so a passcode result for 12506 comes back
        // separate from the 1006 success path.
        if (errorCode == 12506) {
            Intent intent = new Intent();
            intent.setClass(activity, InputPasscodeActivity.class);
            activity.startActivityForResult(intent, 12506);
        } else if (errorCode == 12541) {
            // Show the server's message in a popup
            if (activity.hintPopup == null) {
                activity.hintPopup = new HintPopup(activity);
            }
            activity.hintPopup.setMessage(1, errorMessage);
            activity.hintPopup.showAtBottom(activity.statusView);
        }
    }

}
