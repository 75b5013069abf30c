/*
 * Handles the reply to a transaction-task request made from CancelOptionsActivity. On success it
 * stores the returned task list and temp order id on the activity, then opens one of three
 * screens: the gas-needed screen, the nothing-to-send screen, or passcode entry. On failure it
 * dismisses progress and acts on only two error codes.
 */
package com.valnonix.chainge.android.activity;

import strings.AppStringDecoder;

import app.callback2.ResultCallback;

import android.content.Intent;
import android.os.Bundle;

import app.popup.HintPopup;
import app.util.JsonUtils;

import com.valnonix.chainge.android.entity.TransactionTaskVoList;

class CancelOptionsTaskCallback implements ResultCallback<TransactionTaskVoList> {
    final CancelOptionsActivity outerActivity;


    CancelOptionsTaskCallback(CancelOptionsActivity cancelOptionsActivity) {
        outerActivity = cancelOptionsActivity;
    }

    @Override
    public void onSuccess(TransactionTaskVoList taskVoList) {
        outerActivity.dismissProgress();
        // Stored before any branching, so the activity holds the list and order id whichever
        // screen opens next.
        outerActivity.taskVoList = taskVoList;
        outerActivity.tempOrderId = taskVoList.getTempOrderId();
        // The gas check comes first, so when gas is needed the empty-list check and the passcode
        // step are skipped.
        if (taskVoList.isNeedGas()) {
            Bundle bundle = outerActivity.getIntentBundle();
            // The gas list is serialized to JSON into the activity's own intent bundle, which is
            // then nested in a new intent that is started with request code 2003.
            bundle.putString(AppStringDecoder.decode(-149819071808717L), JsonUtils.toJsonString(taskVoList.getGasVoList()));
            Intent intent = new Intent();
            intent.putExtra(AppStringDecoder.decode(-116996931732685L), bundle);
            intent.setClass(outerActivity, SendGasNeededActivityOLD.class);
            outerActivity.startActivityForResult(intent, 2003);
            return;
        }
        // A null or empty task list opens SendBeNotActivity without asking for a result.
        if (taskVoList.getTaskVoList() == null || taskVoList.getTaskVoList().size() == 0) {
            outerActivity.openActivity(SendBeNotActivity.class);
            return;
        }
        outerActivity.openActivityForResult(InputPasscodeActivity.class, 1006);
    }

    @Override
    public void onFailure(int errorCode, String errorMessage) {
        outerActivity.dismissProgress();
        // 12506 reopens passcode entry and uses the error code itself as the request code. 12541
        // shows the server message in a popup anchored to titleView. Any other code only dismisses
        // progress.
        if (errorCode == 12506) {
            Intent intent = new Intent();
            intent.setClass(outerActivity, InputPasscodeActivity.class);
            outerActivity.startActivityForResult(intent, 12506);
        } else if (errorCode == 12541) {
            HintPopup hintPopup = new HintPopup(outerActivity);
            hintPopup.setMessage(1, errorMessage);
            hintPopup.showAtBottom(outerActivity.titleView);
        }
    }
}
