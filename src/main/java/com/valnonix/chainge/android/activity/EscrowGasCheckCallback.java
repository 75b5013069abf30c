/*
 * Processes the gas and task check for an escrow cancellation. On success it stores the result and
 * temp order id on EscrowCancelActivity. It then opens the gas screen with request code 2001,
 * opens SendBeNotActivity when no tasks came back, or asks for the passcode with request code
 * 1006.
 */
package com.valnonix.chainge.android.activity;

import app.callback2.ResultCallback;
import app.popup.HintPopup;
import strings.AppStringDecoder;
import app.util.JsonUtils;

import android.content.Intent;
import android.os.Bundle;

import com.valnonix.chainge.android.entity.TransactionTaskVoList;

class EscrowGasCheckCallback implements ResultCallback<TransactionTaskVoList> {
    final EscrowCancelActivity activity;

    @Override
    public void onSuccess(TransactionTaskVoList result) {
        activity.dismissLoading();
        // This is stored on every success path, including the gas and empty-task branches, so the
        // activity always holds the latest response.
        activity.transactionTask = result;
        activity.tempOrderId = result.getTempOrderId();

        if (result.isNeedGas()) {
            Bundle bundle = activity.getIntentBundle();
            bundle.putString(AppStringDecoder.decode(-149819071808717L), JsonUtils.toJsonString(result.getGasVoList()));
            Intent goIntent = new Intent();
            goIntent.putExtra(AppStringDecoder.decode(-116996931732685L), bundle);
            goIntent.setClass(activity, SendGasNeededActivityOLD.class);
            activity.startActivityForResult(goIntent, 2001);
        } else {
            // A null task list and an empty one are treated alike, and the return skips the
            // passcode step.
            if (result.getTaskVoList() == null || result.getTaskVoList().size() == 0) {
                activity.openActivity(SendBeNotActivity.class);
                return;
            }
            activity.openActivityForResult(InputPasscodeActivity.class, 1006);
        }
    }

    @Override
    public void onFailure(int error, String message) {
        activity.dismissLoading();
        if (error == 12506) {
            Intent intent = new Intent();
            intent.setClass(activity, InputPasscodeActivity.class);
            // For 12506 the error code itself is the request code, so onActivityResult sees it.
            // Codes other than 12541 only dismiss loading.
            activity.startActivityForResult(intent, error);
        } else if (error == 12541) {
            HintPopup popup = new HintPopup(activity);
            popup.setMessage(1, message);
            popup.showAtBottom(activity.backButton45);
        }
    }

    EscrowGasCheckCallback(EscrowCancelActivity activity) {
        this.activity = activity;
    }
}
