package com.valnonix.chainge.android.activity;

import app.callback2.ResultCallback;
import app.popup.HintPopup;
import strings.AppStringDecoder;
import app.util.JsonUtils;

import android.content.Intent;
import android.os.Bundle;

import com.valnonix.chainge.android.entity.TransactionTaskVoList;

class TwitterNameTransferCallback implements ResultCallback<TransactionTaskVoList> {

    final PaymentTwitterActivity this$PaymentTwitterActivity;

    TwitterNameTransferCallback(PaymentTwitterActivity this$PaymentTwitterActivity) {
        this.this$PaymentTwitterActivity = this$PaymentTwitterActivity;
    }

    @Override
    public void onSuccess(TransactionTaskVoList response) {
        // The response and tempOrderId are stored before branching, so every branch and the later
        // activity result can read them.
        this.this$PaymentTwitterActivity.dismissLoading();
        this.this$PaymentTwitterActivity.taskVoList = response;
        this.this$PaymentTwitterActivity.tempOrderId = response.getTempOrderId();
        // A gas need leads to SendGasNeededActivity under request 2006, using the activity's
        // bundle plus the gas list as JSON. A null or empty task list opens SendBeNotActivity.
        // Otherwise the passcode screen opens under request 1006.
        if (response.isNeedGas()) {
            Bundle bundle = this.this$PaymentTwitterActivity.getIntentBundle();
            bundle.putString(AppStringDecoder.decode(-149819071808717L), JsonUtils.toJsonString(response.getGasVoList()));
            Intent intent = new Intent();
            intent.putExtra(AppStringDecoder.decode(-116996931732685L), bundle);
            intent.setClass(this.this$PaymentTwitterActivity, SendGasNeededActivityOLD.class);
            this.this$PaymentTwitterActivity.startActivityForResult(intent, 2006);
        } else if (response.getTaskVoList() == null || response.getTaskVoList().size() == 0) {
            this.this$PaymentTwitterActivity.openActivity(SendBeNotActivity.class);
        } else {
            Intent intent = new Intent();
            intent.setClass(this.this$PaymentTwitterActivity, InputPasscodeActivity.class);
            this.this$PaymentTwitterActivity.startActivityForResult(intent, 1006);
        }
    }

    @Override
    public void onFailure(int code, String msg) {
        this.this$PaymentTwitterActivity.dismissLoading();
        // Code 12506 reopens the passcode screen using 12506 as the request code. Code 12541 shows
        // msg in a HintPopup, created once, anchored at titleText. Other codes only dismiss
        // loading.
        if (code == 12506) {
            Intent intent = new Intent();
            intent.setClass(this.this$PaymentTwitterActivity, InputPasscodeActivity.class);
            this.this$PaymentTwitterActivity.startActivityForResult(intent, 12506);
        } else if (code == 12541) {
            if (this.this$PaymentTwitterActivity.hintPopup == null) {
                this.this$PaymentTwitterActivity.hintPopup = new HintPopup(this.this$PaymentTwitterActivity);
            }
            this.this$PaymentTwitterActivity.hintPopup.setMessage(1, msg);
            this.this$PaymentTwitterActivity.hintPopup.showAtBottom(this.this$PaymentTwitterActivity.titleText);
        }
    }
}
