/*
 * Handles the task-list response for a phone-number payment in PaymentPhoneNoActivity. It stores
 * the list, the temp order ID and the max flag on the activity for later steps. Depending on the
 * response it opens the gas screen, the no-task screen or the passcode screen, and the activity's
 * result handling must recognise the request codes used. Failures either reopen the passcode
 * screen or show a reusable hint popup.
 */
package com.valnonix.chainge.android.activity;

import app.callback2.ResultCallback;
import app.popup.HintPopup;
import strings.AppStringDecoder;
import app.util.JsonUtils;

import android.content.Intent;
import android.os.Bundle;

import com.valnonix.chainge.android.entity.TransactionTaskVoList;

class PaymentTaskCallback implements ResultCallback<TransactionTaskVoList> {
    final PaymentPhoneNoActivity activity;

    @Override
    public void onSuccess(TransactionTaskVoList transactionTaskVoList) {
        this.activity.dismissLoading();
        this.activity.taskVoList = transactionTaskVoList;
        this.activity.tempOrderId = transactionTaskVoList.getTempOrderId();
        this.activity.isFastTransfer = transactionTaskVoList.isMax();
        // Gas is checked first; the activity's own intent bundle is reused with the gas list added
        // as JSON, so the gas screen also receives the original payment extras (request code
        // 2003).
        if (transactionTaskVoList.isNeedGas()) {
            Bundle bundle = this.activity.getIntentBundle();
            bundle.putString(AppStringDecoder.decode(-149819071808717L), JsonUtils.toJsonString(transactionTaskVoList.getGasVoList()));
            Intent intent = new Intent();
            intent.putExtra(AppStringDecoder.decode(-116996931732685L), bundle);
            intent.setClass(this.activity, SendGasNeededActivityOLD.class);
            this.activity.startActivityForResult(intent, 2003);
        } else if (transactionTaskVoList.getTaskVoList() == null || transactionTaskVoList.getTaskVoList().size() == 0) {
            this.activity.openActivity(SendBeNotActivity.class);
        } else {
            this.activity.openActivityForResult(InputPasscodeActivity.class, 1006);
        }
    }

    @Override
    public void onFailure(int code, String message) {
        this.activity.dismissLoading();
        // 12506 reopens the passcode screen with the error code as its request code; codes other
        // than 12506 and 12541 only dismiss the loading.
        if (code == 12506) {
            Intent intent = new Intent();
            intent.setClass(this.activity, InputPasscodeActivity.class);
            this.activity.startActivityForResult(intent, 12506);
        } else if (code == 12541) {
            // The popup is created once and reused, anchored at titleText.
            if (this.activity.hintPopup == null) {
                this.activity.hintPopup = new HintPopup(this.activity);
            }
            this.activity.hintPopup.setMessage(1,message);
            this.activity.hintPopup.showAtBottom(this.activity.titleText);
        }
    }

    PaymentTaskCallback(PaymentPhoneNoActivity paymentPhoneNoActivity) {
        this.activity = paymentPhoneNoActivity;
    }
}
