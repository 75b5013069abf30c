/*
 * Routes the write-put-options flow after the transaction tasks come back. On success the result
 * and its tempOrderId are stored on the activity, then one of three screens opens: the gas screen
 * if gas is needed, SendBeNotActivity if there are no tasks, otherwise the passcode screen. A
 * failure with code 12506 also opens the passcode screen, with 12506 as its request code.
 */
package com.valnonix.chainge.android.activity;

import app.callback2.ResultCallback;

import android.content.Intent;
import android.os.Bundle;

import strings.AppStringDecoder;
import app.util.JsonUtils;
import com.valnonix.chainge.android.entity.TransactionTaskVoList;

class WritePutOptionsTaskCallback implements ResultCallback<TransactionTaskVoList> {
    final WritePutOptionsActivity activity;

    @Override
    public void onFailure(int code, String message) {
        this.activity.hideLoading();
        if (code == 12506) {
            this.activity.openActivityForResult(InputPasscodeActivity.class, 12506);
        }
    }

    @Override
    public void onSuccess(TransactionTaskVoList transactionTaskVoList) {
        this.activity.hideLoading();
        // These are stored before any screen opens, so the activity already holds taskVoList and
        // tempOrderId when the started screen's result comes back.
        this.activity.taskVoList = transactionTaskVoList;
        this.activity.tempOrderId = transactionTaskVoList.getTempOrderId();
        if (transactionTaskVoList.isNeedGas()) {
            Bundle intentBundle = this.activity.getIntentBundle();
            intentBundle.putString(AppStringDecoder.decode(-149819071808717L), JsonUtils.toJsonString(transactionTaskVoList.getGasVoList()));
            Intent intent = new Intent();
            intent.putExtra(AppStringDecoder.decode(-116996931732685L), intentBundle);
            intent.setClass(this.activity, SendGasNeededActivityOLD.class);
            this.activity.startActivityForResult(intent, 2003);
        } else if (transactionTaskVoList.getTaskVoList() == null || transactionTaskVoList.getTaskVoList().size() == 0) {
            this.activity.openActivity(SendBeNotActivity.class);
        } else {
            this.activity.openActivityForResult(InputPasscodeActivity.class, 1006);
        }
    }

    WritePutOptionsTaskCallback(WritePutOptionsActivity writePutOptionsActivity) {
        this.activity = writePutOptionsActivity;
    }
}
