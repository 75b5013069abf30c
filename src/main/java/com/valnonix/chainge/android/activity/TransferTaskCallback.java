/*
 * Handles the task-list response for TransferConfirmActivity and follows the same flow as the
 * payment callback: it stores the list, the temp order ID and the max flag (as confirmed), then
 * routes to the gas, no-task or passcode screen. Unlike the payment flow, it builds a fresh gas
 * bundle and uses request code 2001. It also opens the passcode screen only when the activity
 * accepts orderKey as a transfer target.
 */
package com.valnonix.chainge.android.activity;

import app.callback2.ResultCallback;
import app.popup.HintPopup;
import strings.AppStringDecoder;
import app.util.JsonUtils;

import android.content.Intent;
import android.os.Bundle;

import com.valnonix.chainge.android.entity.TransactionTaskVoList;

class TransferTaskCallback implements ResultCallback<TransactionTaskVoList> {
    /**
     * Key checked by isValidTransferTarget before the passcode is requested.
     */
    final String orderKey;
    final TransferConfirmActivity activity;

    @Override
    public void onSuccess(TransactionTaskVoList transactionTaskVoList) {
        this.activity.dismissLoading();
        this.activity.taskList = transactionTaskVoList;
        this.activity.tempOrderId = transactionTaskVoList.getTempOrderId();
        this.activity.confirmed = transactionTaskVoList.isMax();
        Intent intent = new Intent();
        if (transactionTaskVoList.isNeedGas()) {
            Bundle bundle = new Bundle();
            bundle.putString(AppStringDecoder.decode(-149819071808717L), JsonUtils.toJsonString(transactionTaskVoList.getGasVoList()));
            intent.putExtra(AppStringDecoder.decode(-116996931732685L), bundle);
            intent.setClass(this.activity, SendGasNeededActivityOLD.class);
            this.activity.startActivityForResult(intent, 2001);
        } else if (transactionTaskVoList.getTaskVoList() == null || transactionTaskVoList.getTaskVoList().size() == 0) {
            intent.setClass(this.activity, SendBeNotActivity.class);
            this.activity.startActivity(intent);
        } else if (this.activity.isValidTransferTarget(this.orderKey)) {
            intent.setClass(this.activity, InputPasscodeActivity.class);
            this.activity.startActivityForResult(intent, 1006);
        }
    }

    @Override
    public void onFailure(int code, String message) {
        this.activity.dismissLoading();
        if (code == 12506) {
            Intent intent = new Intent();
            intent.setClass(this.activity, InputPasscodeActivity.class);
            this.activity.startActivityForResult(intent, 12506);
        } else if (code == 12541) {
            // The popup is created once and reused, anchored at closeButton; codes other than
            // 12506 and 12541 show nothing.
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
