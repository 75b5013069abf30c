/*
 * Routes the user once the server returns the transaction tasks for an escrow action. The task
 * list and temporary order id are stored on the activity first, so later screens' results can use
 * them. The user then goes to the gas screen, a fallback screen or passcode entry, and two failure
 * codes get their own handling.
 */
package com.valnonix.chainge.android.activity;

import strings.AppStringDecoder;

import app.callback2.ResultCallback;

import android.content.Intent;
import android.os.Bundle;

import com.valnonix.chainge.android.entity.TransactionTaskVoList;

import app.popup.HintPopup;
import app.util.JsonUtils;

class GasTransactionRouteCallback implements ResultCallback<TransactionTaskVoList> {
    @Override
    public void onSuccess(TransactionTaskVoList data) {
        activity.dismissLoading();
        activity.taskVoList = data;
        activity.tempOrderId = data.getTempOrderId();
        // Gas details are added as JSON to the activity's own intent bundle and sent with request
        // code 2002, which lets the activity match the gas screen's result to this route.
        if (data.isNeedGas()) {
            Bundle bundle = activity.getIntentBundle();
            bundle.putString(AppStringDecoder.decode(-149819071808717L),
                    JsonUtils.toJsonString(data.getGasVoList()));
            final Intent intent = new Intent();
            intent.putExtra(AppStringDecoder.decode(-116996931732685L), bundle);
            intent.setClass(activity, SendGasNeededActivityOLD.class);
            activity.startActivityForResult(intent, 2002);
        } else if (data.getTaskVoList() == null || data.getTaskVoList().size() == 0) {
            activity.openActivity(SendBeNotActivity.class);
        } else {
            activity.openActivityForResult(InputPasscodeActivity.class, 1006);
        }
    }

    GasTransactionRouteCallback(EscrowAcceptOrCancelActivity activity) {
        this.activity = activity;
    }

    final EscrowAcceptOrCancelActivity activity;

    @Override
    public void onFailure(int code, String message) {
        activity.dismissLoading();
        // Code 12506 reuses its own value as the request code for passcode entry; 12541 shows the
        // server message in a bottom popup; any other code only hides loading.
        if (code == 12506) {
            final Intent intent = new Intent();
            intent.setClass(activity, InputPasscodeActivity.class);
            activity.startActivityForResult(intent, 12506);
        } else if (code == 12541) {
            // The popup is created on first use and kept on the activity, so repeated 12541
            // failures reuse one instance.
            if (activity.progressHelper == null) {
                activity.progressHelper = new HintPopup(activity);
            }

            activity.progressHelper.setMessage(1, message);

            activity.progressHelper.showAtBottom(activity.backButton44);
        }
    }
}
