package com.valnonix.chainge.android.activity;

import android.content.Intent;
import android.os.Bundle;

import app.callback2.ResultCallback;
import app.popup.HintPopup;
import strings.AppStringDecoder;
import app.util.JsonUtils;

import com.valnonix.chainge.android.entity.TransactionTaskVoList;

/**
 * Callback for the transaction task list requested by {@link PaymentPhoneNoActivity}.
 * <p>
 * After the task list is returned, one of three branches executes:
 * <ul>
 *   <li><b>Gas needed</b>: if {@code isNeedGas()} is true, navigates
 *       to {@link SendGasNeededActivity} with the gas list.</li>
 *   <li><b>Tasks available</b>: if the task list is non-empty, navigates
 *       to {@link InputPasscodeActivity} for passcode entry.</li>
 *   <li><b>No tasks</b>: otherwise navigates to {@link SendBeNotActivity}.</li>
 * </ul>
 *
 * <p>On error code 12506, opens {@link InputPasscodeActivity}; on 12541, shows
 * the error message in a popup.
 */
class PaymentPhoneNoCallback implements ResultCallback<TransactionTaskVoList> {

    final PaymentPhoneNoActivity activity;

    PaymentPhoneNoCallback(PaymentPhoneNoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(TransactionTaskVoList data) {
        // Loading is dismissed before branching, so it ends on every success path, including the
        // no-task one.
        activity.dismissLoading();
        // The response fields are stored on the activity before any navigation, in all three
        // branches.
        activity.taskVoList = data;
        activity.tempOrderId = data.getTempOrderId();
        activity.isFastTransfer = data.isMax();

        // The gas check takes priority: when gas is needed, the task list is not inspected even if
        // it has entries.
        if (data.isNeedGas()) {
            Bundle bundle = activity.getIntentBundle();
            // The gas list goes in as JSON, added to the bundle from getIntentBundle(), which is
            // then wrapped under one extra.
            bundle.putString(AppStringDecoder.decode(-149819071808717L), JsonUtils.toJsonString(data.getGasVoList()));
            Intent intent = new Intent();
            intent.putExtra(AppStringDecoder.decode(-116996931732685L), bundle);
            intent.setClass(activity, SendGasNeededActivityOLD.class);
            activity.startActivityForResult(intent, 2002);
        } else if (data.getTaskVoList() == null || data.getTaskVoList().size() == 0) {
            activity.openActivity(SendBeNotActivity.class);
        } else {
            activity.openActivityForResult(InputPasscodeActivity.class, 1006);
        }
    }

    @Override
    public void onFailure(int code, String msg) {
        activity.dismissLoading();
        // Any code other than 12506 or 12541 only dismisses loading and shows nothing.
        if (code == 12506) {
            Intent intent2 = new Intent();
            intent2.setClass(activity, InputPasscodeActivity.class);
            activity.startActivityForResult(intent2, 12506);
        } else if (code == 12541) {
            // The popup is created on first use and reused for later 12541 failures.
            if (activity.hintPopup == null) {
                activity.hintPopup = new HintPopup(activity);
            }
            activity.hintPopup.setMessage(1, msg);
            activity.hintPopup.showAtBottom(activity.titleText);
        }
    }
}
