/*
 * Routes PaymentTwitterActivity after its task request returns. On success it keeps the task list
 * and temporary order id on the activity. It then opens SendGasNeededActivityOLD when gas is
 * needed (request 2001), SendBeNotActivity when there are no tasks, and otherwise
 * InputPasscodeActivity (request 1006). On failure, code 12506 also opens the passcode screen
 * under its own request code, and 12541 shows the message in a HintPopup.
 */
package com.valnonix.chainge.android.activity;

import android.content.Intent;
import android.os.Bundle;

import app.callback2.ResultCallback;
import app.popup.HintPopup;
import strings.AppStringDecoder;
import app.util.JsonUtils;

import com.valnonix.chainge.android.entity.TransactionTaskVoList;

class PaymentTwitterCallback implements ResultCallback<TransactionTaskVoList> {
    final PaymentTwitterActivity activity;

    @Override
    public void onSuccess(TransactionTaskVoList vo) {
        activity.hideLoading();
        activity.taskVoList = vo;
        activity.tempOrderId = vo.getTempOrderId();
        if (vo.isNeedGas()) {
            // The activity's own intent bundle is extended rather than replaced, so its existing
            // extras reach the gas screen along with the gas list.
            Bundle bundle = activity.getIntentBundle();
            bundle.putString(AppStringDecoder.decode(-149819071808717L), JsonUtils.toJsonString(vo.getGasVoList()));
            Intent intent = new Intent();
            intent.putExtra(AppStringDecoder.decode(-116996931732685L), bundle);
            intent.setClass(activity, SendGasNeededActivityOLD.class);
            activity.startActivityForResult(intent, 2001);
            return;
        }
        // A null task list and an empty one both count as nothing to sign.
        if (vo.getTaskVoList() == null || vo.getTaskVoList().size() == 0) {
            activity.openActivity(SendBeNotActivity.class);
            return;
        }
        Intent intent = new Intent();
        intent.setClass(activity, InputPasscodeActivity.class);
        activity.startActivityForResult(intent, 1006);
    }

    @Override
    public void onFailure(int errCode, String errMsg) {
        activity.hideLoading();
        // Any code other than 12506 and 12541 only hides the loading indicator.
        if (errCode == 12506) {
            Intent intent = new Intent();
            intent.setClass(activity, InputPasscodeActivity.class);
            activity.startActivityForResult(intent, 12506);
        } else if (errCode == 12541) {
            // The popup is built once and kept on the activity, so later 12541 errors reuse it.
            if (activity.hintPopup == null) {
                activity.hintPopup = new HintPopup(activity);
            }
            activity.hintPopup.setMessage(1, errMsg);
            activity.hintPopup.showAtBottom(activity.titleText);
        }
    }

    PaymentTwitterCallback(PaymentTwitterActivity paymenttwitteractivity) {
        activity = paymenttwitteractivity;
    }
}
