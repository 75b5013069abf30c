/*
 * Handles the transaction-task list fetched for ContactChainActivity. It stores the list, the temp
 * order id and the isMax flag (as isNative) on the activity before routing. It opens the gas
 * screen with request code 2002 when gas is needed, SendBeNotActivity when the task list is null
 * or empty, and otherwise the passcode screen with code 1006. Failure code 12506 prompts for a
 * passcode and 12541 shows the server message in a reused popup.
 */
package com.valnonix.chainge.android.activity;

import app.callback2.ResultCallback;
import app.popup.HintPopup;
import strings.AppStringDecoder;
import app.util.JsonUtils;

import android.content.Intent;
import android.os.Bundle;

import com.valnonix.chainge.android.entity.TransactionTaskVoList;

class GasTransactionTaskCallback implements ResultCallback<TransactionTaskVoList> {
    final ContactChainActivity activity;

    GasTransactionTaskCallback(ContactChainActivity contactChainActivity) {
        activity = contactChainActivity;
    }

    @Override
    public void onSuccess(TransactionTaskVoList taskVoList) {
        activity.dismissProgress();
        activity.taskVoList = taskVoList;
        activity.tempOrderId = taskVoList.getTempOrderId();
        // Stores isMax as isNative on the activity, alongside taskVoList, for the steps that run
        // after the next screen returns.
        activity.isNative = taskVoList.isMax();
        if (taskVoList.isNeedGas()) {
            Bundle mBundle = activity.getIntentBundle();
            mBundle.putString(AppStringDecoder.decode(-149819071808717L), JsonUtils.toJsonString(taskVoList.getGasVoList()));
            Intent intent = new Intent();
            intent.putExtra(AppStringDecoder.decode(-116996931732685L), mBundle);
            intent.setClass(activity, SendGasNeededActivityOLD.class);
            activity.startActivityForResult(intent, 2002);
        } else {
            if (taskVoList.getTaskVoList() == null || taskVoList.getTaskVoList().size() == 0) {
                activity.openActivity(SendBeNotActivity.class);
            } else {
                // Unlike ContactChainTransferTaskCallback, this path asks for the passcode without
                // checking isCurrentTaskMatch.
                activity.openActivityForResult(InputPasscodeActivity.class, 1006);
            }
        }
    }

    @Override
    public void onFailure(int errorCode, String errorMessage) {
        activity.dismissProgress();
        if (errorCode == 12506) {
            Intent intent = new Intent();
            intent.setClass(activity, InputPasscodeActivity.class);
            activity.startActivityForResult(intent, 12506);
        } else if (errorCode == 12541) {
            // Show the server's message in a popup
            if (activity.hintPopup == null) {
                // The popup is created once and kept on the activity, so repeated 12541 failures
                // reuse the same instance.
                activity.hintPopup = new HintPopup(activity);
            }
            activity.hintPopup.setMessage(1, errorMessage);
            activity.hintPopup.showAtBottom(activity.statusView);
        }
    }
}
