package com.valnonix.chainge.android.activity;

import app.callback2.ResultCallback;
import app.popup.HintPopup;
import strings.AppStringDecoder;
import app.util.JsonUtils;

import android.content.Intent;
import android.os.Bundle;

import com.valnonix.chainge.android.entity.TransactionTaskVoList;

/**
 * Handles the transfer task result for TransferConfirmActivity. orderKey is read only to decide
 * whether the passcode step may start.
 */
class TransferTaskCallback implements ResultCallback<TransactionTaskVoList> {
    final String orderKey;
    final TransferConfirmActivity activity;

    @Override
    public void onSuccess(TransactionTaskVoList transactionTaskVoList) {
        // Loading is dismissed first on both paths, so the spinner never outlives the request.
        this.activity.dismissLoading();
        this.activity.taskList = transactionTaskVoList;
        this.activity.tempOrderId = transactionTaskVoList.getTempOrderId();
        this.activity.confirmed = transactionTaskVoList.isMax();
        Intent i2 = new Intent();
        // Branch order matters: a gas need wins even when tasks exist. A null or empty task list
        // opens SendBeNotActivity. Otherwise the passcode screen opens only if
        // isValidTransferTarget accepts orderKey; if not, nothing happens.
        if (transactionTaskVoList.isNeedGas()) {
            Bundle bundle2 = new Bundle();
            bundle2.putString(AppStringDecoder.decode(-149819071808717L), JsonUtils.toJsonString(transactionTaskVoList.getGasVoList()));
            i2.putExtra(AppStringDecoder.decode(-116996931732685L), bundle2);
            i2.setClass(this.activity, SendGasNeededActivityOLD.class);
            this.activity.startActivityForResult(i2, 2001);
        } else if (transactionTaskVoList.getTaskVoList() == null || transactionTaskVoList.getTaskVoList().size() == 0) {
            i2.setClass(this.activity, SendBeNotActivity.class);
            this.activity.startActivity(i2);
        } else if (this.activity.isValidTransferTarget(this.orderKey)) {
            i2.setClass(this.activity, InputPasscodeActivity.class);
            this.activity.startActivityForResult(i2, 1006);
        }
    }

    @Override
    public void onFailure(int code, String message) {
        this.activity.dismissLoading();
        // 12506 reopens the passcode screen under request code 12506. 12541 shows the server
        // message in a popup. Other codes only dismiss loading.
        if (code == 12506) {
            Intent i2 = new Intent();
            i2.setClass(this.activity, InputPasscodeActivity.class);
            this.activity.startActivityForResult(i2, 12506);
        } else if (code == 12541) {
            // The popup is created once and then reused.
            if (this.activity.helper == null) {
                this.activity.helper = new HintPopup(this.activity);
            }
            this.activity.helper.setMessage(1, message);
            this.activity.helper.showAtBottom(this.activity.closeButton);
        }
    }

    TransferTaskCallback(TransferConfirmActivity activity, String orderKey) {
        this.activity = activity;
        this.orderKey = orderKey;
    }
}
