/*
 * Receives the transaction task list for GasStationActivity and caches it, with its temporary
 * order id, on the activity. When the activity reports that the order id given at construction
 * matches a single task, it opens passcode entry for a result.
 */
package com.valnonix.chainge.android.activity;

import app.callback2.ResultCallback;

import android.content.Intent;

import com.valnonix.chainge.android.entity.TransactionTaskVoList;

class GasListCallback implements ResultCallback<TransactionTaskVoList> {
    final GasStationActivity activity;
    final String orderId;

    @Override
    public void onSuccess(TransactionTaskVoList taskVoList) {
        activity.dismissLoading();
        activity.taskVoList = taskVoList;
        // tempOrderId is stored before the match check, so it is set even when no passcode screen
        // opens.
        activity.tempOrderId = taskVoList.getTempOrderId();

        if (activity.isSingleTaskMatch(orderId)) {
            Intent intent = new Intent();
            intent.setClass(activity, InputPasscodeActivity.class);
            // The passcode result returns to the activity under request code 1006.
            activity.startActivityForResult(intent, 1006);
        }
    }

    @Override
    public void onFailure(int errorCode, String errorMessage) {
        activity.dismissLoading();
    }

    GasListCallback(GasStationActivity activity, String orderId) {
        this.activity = activity;
        this.orderId = orderId;
    }
}
