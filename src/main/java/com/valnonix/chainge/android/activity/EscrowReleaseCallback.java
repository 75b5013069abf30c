/*
 * Handles an escrow release response for EscrowReleaseFundsActivity and hides its loading state in
 * both outcomes. On success the activity keeps the task list and temp order id, then opens one of
 * three screens: a gas-sending screen when gas is needed, SendBeNotActivity when no tasks remain,
 * or passcode entry otherwise. Two failure codes get their own handling, and any other code is
 * dropped without notice.
 */
package com.valnonix.chainge.android.activity;

import android.content.Intent;
import android.os.Bundle;

import app.callback2.ResultCallback;
import app.popup.HintPopup;
import strings.AppStringDecoder;
import app.util.JsonUtils;

import com.valnonix.chainge.android.entity.TransactionTaskVoList;

class EscrowReleaseCallback implements ResultCallback<TransactionTaskVoList> {
    final EscrowReleaseFundsActivity activity;

    @Override
    public void onSuccess(TransactionTaskVoList data) {
        activity.hideLoading();
        activity.taskVoList = data;
        activity.tempOrderId = data.getTempOrderId();
        if (data.isNeedGas()) {
            Bundle bundle = activity.getIntentBundle();
            // The gas list goes into the activity's own intent bundle as JSON, and that bundle is
            // then nested as one extra of the new intent.
            bundle.putString(AppStringDecoder.decode(-149819071808717L), JsonUtils.toJsonString(data.getGasVoList()));
            //need to send gas
            Intent mIntent = new Intent();
            mIntent.putExtra(AppStringDecoder.decode(-116996931732685L), bundle);
            mIntent.setClass(activity, SendGasNeededActivityOLD.class);
            activity.startActivityForResult(mIntent, 2001);
        } else {
            if (data.getTaskVoList() == null || data.getTaskVoList().size() == 0) {
                activity.openActivity(SendBeNotActivity.class);
                return;
            }
            activity.openActivityForResult(InputPasscodeActivity.class, 1006);

        }
    }

    @Override
    public void onFailure(int code, String errorMsg) {
        activity.hideLoading();
        // The failure code itself is reused as the request code for the passcode screen.
        if (code == 12506) {
            Intent intent = new Intent();
            intent.setClass(activity, InputPasscodeActivity.class);
            activity.startActivityForResult(intent, 12506);
        } else if (code == 12541) {
            HintPopup hintPopup = new HintPopup(activity);
            hintPopup.setMessage(1, errorMsg);
            hintPopup.showAtBottom(activity.backButton);
        }
    }

    EscrowReleaseCallback(EscrowReleaseFundsActivity activity) {
        this.activity = activity;
    }
}
