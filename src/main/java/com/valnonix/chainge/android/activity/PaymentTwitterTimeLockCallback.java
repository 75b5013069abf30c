/*
 * Handles the task-list response for the Twitter payment screen. On success it stores the tasks,
 * the temporary order id and the max flag on the activity, then opens exactly one next screen. On
 * failure it hides loading, then either reopens the passcode screen or shows the message in the
 * activity's hint popup.
 */
package com.valnonix.chainge.android.activity;

import android.content.Intent;
import android.os.Bundle;

import app.callback2.ResultCallback;
import strings.AppStringDecoder;
import app.popup.HintPopup;
import app.util.JsonUtils;

import com.valnonix.chainge.android.entity.TransactionTaskVoList;

class PaymentTwitterTimeLockCallback implements ResultCallback<TransactionTaskVoList> {
    final PaymentTwitterActivity activity;

    PaymentTwitterTimeLockCallback(PaymentTwitterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(TransactionTaskVoList result) {
        this.activity.hideLoadingDialog();
        this.activity.taskVoList = result;
        this.activity.tempOrderId = result.getTempOrderId();
        // isPaid comes from isMax and is read later by PaymentTwitterOrderResultCallback when it
        // fills the result bundle.
        this.activity.isPaid = result.isMax();
        // Gas need is checked first, so it wins even when tasks exist; the gas list is added to
        // the intent bundle as JSON, and the result returns under request 2002.
        if (result.isNeedGas()) {
            Bundle bundle = this.activity.getIntentBundle();
            bundle.putString(AppStringDecoder.decode(-149819071808717L), JsonUtils.toJsonString(result.getGasVoList()));
            Intent intent = new Intent();
            intent.putExtra(AppStringDecoder.decode(-116996931732685L), bundle);
            intent.setClass(this.activity, SendGasNeededActivityOLD.class);
            this.activity.startActivityForResult(intent, 2002);
        } else if (result.getTaskVoList() != null && result.getTaskVoList().size() != 0) {
            this.activity.openActivityForResult(InputPasscodeActivity.class, 1006);
        } else {
            this.activity.openActivity(SendBeNotActivity.class);
        }
    }

    @Override
    public void onFailure(int errorCode, String errorMessage) {
        this.activity.hideLoadingDialog();
        // The error code doubles as the request code; codes other than 12506 and 12541 only hide
        // loading.
        if (errorCode == 12506) {
            Intent intent = new Intent();
            intent.setClass(this.activity, InputPasscodeActivity.class);
            this.activity.startActivityForResult(intent, 12506);
        } else if (errorCode == 12541) {
            // Built once, then reused on later failures.
            if (this.activity.hintPopup == null) {
                this.activity.hintPopup = new HintPopup(this.activity);
            }
            this.activity.hintPopup.setMessage(1, errorMessage);
            this.activity.hintPopup.showAtBottom(this.activity.titleText);
        }
    }
}
