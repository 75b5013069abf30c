/*
 * Routes the outcome of a pay-to-address task request for PayAddressConfirmActivity. On success it
 * stores the task list and temporary order id on the activity, then opens exactly one next screen:
 * a gas screen when gas is needed, passcode entry when tasks exist, otherwise SendBeNotActivity.
 * On failure, code 12506 also opens passcode entry, but under its own request code. Code 12541
 * shows the message in a bottom popup; any other code only dismisses loading.
 */
package com.valnonix.chainge.android.activity;

import app.callback2.ResultCallback;

import android.content.Intent;
import android.os.Bundle;

import com.valnonix.chainge.android.entity.TransactionTaskVoList;

import strings.AppStringDecoder;
import app.util.JsonUtils;
import app.popup.HintPopup;

/**
 * Callback handler for address payment transactions.
 * Implements the ResultCallback interface to handle transaction success and failure scenarios.
 */
class PayAddressCallback implements ResultCallback<TransactionTaskVoList> {
    final PayAddressConfirmActivity activity;

    @Override
    public void onSuccess(TransactionTaskVoList taskVo) {
        // Update activity state
        activity.taskVo = taskVo;
        activity.tempOrderId = taskVo.getTempOrderId();
        activity.dismissLoading();

        // The gas check takes priority: when gas is needed, the passcode screen is not opened here
        // even if tasks exist.
        if (taskVo.isNeedGas()) {
            // Handle gas fee requirement
            Bundle extras = new Bundle();
            // The gas list is serialized to JSON and nested as a Bundle inside the intent's
            // extras.
            extras.putString(AppStringDecoder.decode(-149819071808717L), JsonUtils.toJsonString(taskVo.getGasVoList()));

            Intent intent = new Intent();
            intent.putExtra(AppStringDecoder.decode(-116996931732685L), extras);
            intent.setClass(activity, SendGasNeededActivityOLD.class);
            activity.startActivityForResult(intent, 2002);
        } else if (taskVo.getTaskVoList() != null && taskVo.getTaskVoList().size() != 0) {
            Intent intent = new Intent();
            intent.setClass(activity, InputPasscodeActivity.class);
            activity.startActivityForResult(intent, 1006);
        } else {
            // A null or empty task list with no gas need leads to a screen started without a
            // result request.
            activity.openActivity(SendBeNotActivity.class);
        }
    }

    @Override
    public void onFailure(int errorCode, String errorMessage) {
        activity.dismissLoading();

        // Handle specific error codes
        if (errorCode == 12506) {
            // Special case - redirect to passcode input
            Intent intent = new Intent();
            intent.setClass(activity, InputPasscodeActivity.class);
            // The error code doubles as the request code, distinct from the 1006 used on the
            // success path.
            activity.startActivityForResult(intent, 12506);
        } else if (errorCode == 12541) {
            // The popup is created once and reused for later 12541 errors; it is anchored to the
            // title view.
            if (activity.walletHelper == null) {
                activity.walletHelper = new HintPopup(activity);
            }
            activity.walletHelper.setMessage(1, errorMessage);
            activity.walletHelper.showAtBottom(activity.titleText);
        }
    }

    PayAddressCallback(PayAddressConfirmActivity activity) {
        this.activity = activity;
    }
}
