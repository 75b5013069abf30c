/*
 * Routes the result of a name transfer task request for the payment activity. Success stores the
 * task list and temp order id on the activity, then opens the gas screen (request code 2006) if
 * gas is needed, SendBeNotActivity when there are no tasks, or passcode entry (request code 1006)
 * otherwise.
 */
package com.valnonix.chainge.android.activity;

import app.callback2.ResultCallback;
import app.popup.HintPopup;
import strings.AppStringDecoder;
import app.util.JsonUtils;

import android.content.Intent;
import android.os.Bundle;

import com.valnonix.chainge.android.entity.TransactionTaskVoList;

class TwitterNameTransferCallback implements ResultCallback<TransactionTaskVoList> {

    final PaymentTwitterActivity activity;

    TwitterNameTransferCallback(PaymentTwitterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(TransactionTaskVoList response) {
        this.activity.dismissLoading();
        this.activity.taskVoList = response;
        this.activity.tempOrderId = response.getTempOrderId();
        // The gas check runs before the empty-task check, so a gas shortfall wins even when the
        // task list is empty.
        if (response.isNeedGas()) {
            Bundle bundle = this.activity.getIntentBundle();
            bundle.putString(AppStringDecoder.decode(-149819071808717L), JsonUtils.toJsonString(response.getGasVoList()));
            Intent intent = new Intent();
            intent.putExtra(AppStringDecoder.decode(-116996931732685L), bundle);
            intent.setClass(this.activity, SendGasNeededActivityOLD.class);
            this.activity.startActivityForResult(intent, 2006);
        } else if (response.getTaskVoList() == null || response.getTaskVoList().size() == 0) {
            this.activity.openActivity(SendBeNotActivity.class);
        } else {
            Intent intent = new Intent();
            intent.setClass(this.activity, InputPasscodeActivity.class);
            this.activity.startActivityForResult(intent, 1006);
        }
    }

    @Override
    public void onFailure(int code, String msg) {
        this.activity.dismissLoading();
        // Code 12506 sends the user to passcode entry with 12506 as the request code, code 12541
        // shows the server message in a bottom hint popup, and any other code only dismisses
        // loading.
        if (code == 12506) {
            Intent intent = new Intent();
            intent.setClass(this.activity, InputPasscodeActivity.class);
            this.activity.startActivityForResult(intent, 12506);
        } else if (code == 12541) {
            // The popup is created once and reused on later failures.
            if (this.activity.hintPopup == null) {
                this.activity.hintPopup = new HintPopup(this.activity);
            }
            this.activity.hintPopup.setMessage(1, msg);
            this.activity.hintPopup.showAtBottom(this.activity.titleText);
        }
    }
}
