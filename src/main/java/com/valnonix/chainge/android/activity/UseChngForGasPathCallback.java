package com.valnonix.chainge.android.activity;

import com.valnonix.chainge.android.entity.TransactionTaskVoList;

import app.callback2.ResultCallback;
import app.util.ToastUtils;

/**
 * Takes the tasks that buy the gas with CHNG to the old gas screen, which asks for the passcode to
 * sign them; a failure lets the user try again.
 */
class UseChngForGasPathCallback implements ResultCallback<TransactionTaskVoList> {
    final SendGasNeededActivityOLD activity;

    UseChngForGasPathCallback(SendGasNeededActivityOLD activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(TransactionTaskVoList tasks) {
        activity.setSubmitEnabled(true);
        activity.onUseChngForGasPath(tasks);
    }

    @Override
    public void onFailure(int code, String msg) {
        activity.setSubmitEnabled(true);
        ToastUtils.showToast(msg);
    }
}
