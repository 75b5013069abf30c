/*
 * Routes ContactChainActivity to its next screen from the returned transfer-task list. It opens a
 * gas screen when gas is needed, SendBeNotActivity when no tasks came back, or passcode entry when
 * the current task matches the chain given at construction. The list and its temp order id are
 * stored on the activity first, so later screens and result handling can read them. Failure code
 * 12506 also leads to passcode entry, 12541 shows the server message in a popup, and any other
 * code only dismisses progress.
 */
package com.valnonix.chainge.android.activity;

import app.callback2.ResultCallback;
import app.popup.HintPopup;
import strings.AppStringDecoder;
import app.util.JsonUtils;

import android.content.Intent;
import android.os.Bundle;

import com.valnonix.chainge.android.entity.TransactionTaskVoList;

class ContactChainTransferTaskCallback implements ResultCallback<TransactionTaskVoList> {
    final ContactChainActivity activity;
    final String chainName;

    ContactChainTransferTaskCallback(ContactChainActivity contactChainActivity, String chain) {
        activity = contactChainActivity;
        chainName = chain;
    }

    @Override
    public void onSuccess(TransactionTaskVoList taskVoList) {
        activity.dismissProgress();
        activity.taskVoList = taskVoList;
        activity.tempOrderId = taskVoList.getTempOrderId();
        if (taskVoList.isNeedGas()) {
            Bundle mBundle = activity.getIntentBundle();
            // The gas list is serialized to JSON, put into the bundle from getIntentBundle, and
            // forwarded under a decoded key. Request code 2001 tells this path apart from the 2002
            // and 2003 used by the other task callbacks.
            mBundle.putString(AppStringDecoder.decode(-149819071808717L), JsonUtils.toJsonString(taskVoList.getGasVoList()));
            Intent intent = new Intent();
            intent.putExtra(AppStringDecoder.decode(-116996931732685L), mBundle);
            intent.setClass(activity, SendGasNeededActivityOLD.class);
            activity.startActivityForResult(intent, 2001);
        } else {
            if (taskVoList.getTaskVoList() == null || taskVoList.getTaskVoList().size() == 0) {
                activity.openActivity(SendBeNotActivity.class);
            } else {
                // When isCurrentTaskMatch is false nothing opens, and the user stays on this
                // screen with progress already dismissed.
                if (activity.isCurrentTaskMatch(chainName)) {
                    Intent intent2 = new Intent();
                    intent2.setClass(activity, InputPasscodeActivity.class);
                    activity.startActivityForResult(intent2, 1006);
                }
            }
        }
    }

    @Override
    public void onFailure(int errorCode, String errorMessage) {
        activity.dismissProgress();
        // The request code reuses the error code 12506, so the activity's result handling can tell
        // this passcode prompt apart from the 1006 one.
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
