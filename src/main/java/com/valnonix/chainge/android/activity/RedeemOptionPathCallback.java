/*
 * Handles the task-list response for the redeem options screen. Success stores the task list and
 * temporary order id, then opens the gas screen, the passcode screen or SendBeNotActivity. Failure
 * hides loading and acts only on code 12506.
 */
package com.valnonix.chainge.android.activity;

import android.content.Intent;
import android.os.Bundle;

import app.callback2.ResultCallback;
import strings.AppStringDecoder;
import app.util.JsonUtils;

import com.valnonix.chainge.android.entity.TransactionTaskVoList;

class RedeemOptionPathCallback implements ResultCallback<TransactionTaskVoList> {
    final RedeemOptionsActivity activity;

    RedeemOptionPathCallback(RedeemOptionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(TransactionTaskVoList result) {
        this.activity.hideLoadingDialog();
        this.activity.transactionTaskList = result;
        this.activity.tempOrderId = result.getTempOrderId();
        // Gas need is checked before tasks; the gas list goes into the intent bundle as JSON and
        // returns under request 2003.
        if (result.isNeedGas()) {
            Bundle bundle = this.activity.getIntentBundle();
            bundle.putString(AppStringDecoder.decode(-149819071808717L), JsonUtils.toJsonString(result.getGasVoList()));
            Intent intent = new Intent();
            intent.putExtra(AppStringDecoder.decode(-116996931732685L), bundle);
            intent.setClass(this.activity, SendGasNeededActivityOLD.class);
            this.activity.startActivityForResult(intent, 2003);
        } else if (result.getTaskVoList() != null && result.getTaskVoList().size() != 0) {
            this.activity.openActivityForResult(InputPasscodeActivity.class, 1006);
        } else {
            this.activity.openActivity(SendBeNotActivity.class);
        }
    }

    @Override
    public void onFailure(int errorCode, String errorMessage) {
        this.activity.hideLoadingDialog();
        // Any other error code ends here, with no message shown.
        if (errorCode == 12506) {
            this.activity.openActivityForResult(InputPasscodeActivity.class, 12506);
        }
    }
}
