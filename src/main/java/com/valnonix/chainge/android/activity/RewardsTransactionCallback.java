/*
 * Routes the rewards transaction response to the next screen. If gas is needed, the gas list goes
 * to the gas screen as JSON. If there are no tasks, an information screen opens. Otherwise the
 * passcode entry screen opens. The response and its temporary order id are stored on the activity
 * before any screen starts. Failures toast the error, and error code 12541 also shows a bottom
 * popup with the server message.
 */
package com.valnonix.chainge.android.activity;

import app.callback2.ResultCallback;
import app.popup.HintPopup;
import strings.AppStringDecoder;
import app.util.JsonUtils;
import app.util.ToastUtils;

import android.content.Intent;
import android.os.Bundle;

import com.valnonix.chainge.android.entity.TransactionTaskVoList;

 class RewardsTransactionCallback implements ResultCallback<TransactionTaskVoList> {
    final DaoRewardsActivity activity;

    RewardsTransactionCallback(DaoRewardsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(TransactionTaskVoList data1) {
        activity.dismissProgress();
        // data1 is read without a null check, so this path expects a non-null response.
        activity.taskList = data1;
        activity.tempOrderId = data1.getTempOrderId();
        Intent intent = new Intent();
        // The gas check comes before the empty-task check. A response that needs gas always goes
        // to the gas screen, even when its task list is empty.
        if (data1.isNeedGas()) {
            Bundle bundle = new Bundle();
            bundle.putString(AppStringDecoder.decode(-149819071808717L), JsonUtils.toJsonString(data1.getGasVoList()));
            // The gas JSON goes inside a Bundle, and that Bundle is put into the intent as a
            // single extra rather than as a top-level string.
            intent.putExtra(AppStringDecoder.decode(-116996931732685L), bundle);
            intent.setClass(activity, SendGasNeededActivityOLD.class);
            // Request code 2001 marks the gas screen result. The passcode screen below uses 1006,
            // and the empty-task screen is started without a result.
            activity.startActivityForResult(intent, 2001);
        } else if (data1.getTaskVoList() == null || data1.getTaskVoList().size() == 0) {
            intent.setClass(activity, SendBeNotActivity.class);
            activity.startActivity(intent);
        } else {
            intent.setClass(activity, InputPasscodeActivity.class);
            activity.startActivityForResult(intent, 1006);
        }
    }

    @Override
    public void onFailure(int errorCode, String errorMsg) {
        activity.dismissProgress();
        String errorHint = errorCode + AppStringDecoder.decode(-53667638953165L) + errorMsg;
        ToastUtils.showToast(errorHint);
        if (errorCode == 12541) {
            // The popup is created once and then kept on the activity, so later 12541 errors reuse
            // it and only change its message.
            if (activity.claimLoader == null)
                activity.claimLoader = new HintPopup(activity);
            activity.claimLoader.setMessage(1, errorMsg);
            activity.claimLoader.showAtBottom(activity.backButton32);
        }
    }
}
