/*
 * Routes the payment flow when the transaction task request returns. Success stores the task list,
 * the temporary order id and the transfer-all flag on the activity. It then opens one of three
 * screens: the gas screen when gas is needed, the passcode screen when there are tasks to sign,
 * and otherwise the no-send screen. Failure opens the passcode screen or shows a hint popup,
 * depending on the code.
 */
package com.valnonix.chainge.android.activity;

import strings.AppStringDecoder;

import app.callback2.ResultCallback;
import app.popup.HintPopup;
import app.util.JsonUtils;

import android.content.Intent;
import android.os.Bundle;

import com.valnonix.chainge.android.entity.TransactionTaskVoList;

class PaymentTwitterOptionTaskCallback implements ResultCallback<TransactionTaskVoList> {
    final PaymentTwitterActivity activity;

    PaymentTwitterOptionTaskCallback(PaymentTwitterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(final TransactionTaskVoList entity) {
        activity.hideLoadingDialog();
        //待签名数据
        activity.taskVoList = entity;
        activity.tempOrderId = entity.getTempOrderId();
        //是否是转全部
        activity.isPaid = entity.isMax();
        //是否需要gas
        if (entity.isNeedGas()) {
            Bundle arguments = activity.getIntentBundle();
            // The gas list is written as JSON into the activity's own intent bundle, and that
            // whole bundle is forwarded under a decoded key with request code 2003.
            arguments.putString(AppStringDecoder.decode(-149819071808717L), JsonUtils.toJsonString(entity.getGasVoList()));
            Intent intent1 = new Intent();
            intent1.putExtra(AppStringDecoder.decode(-116996931732685L), arguments);
            intent1.setClass(activity, SendGasNeededActivityOLD.class);
            activity.startActivityForResult(intent1, 2003);
        } else {
            //判断是否存在待签名数据
            if (entity.getTaskVoList() != null && entity.getTaskVoList().size() != 0) {
                activity.openActivityForResult(InputPasscodeActivity.class, 1006);
            } else {
                activity.openActivity(SendBeNotActivity.class);
            }
        }
    }

    @Override
    public void onFailure(int code, String des) {
        activity.hideLoadingDialog();
        if(code == 12506) {
            Intent intent = new Intent();
            intent.setClass(activity, InputPasscodeActivity.class);
            activity.startActivityForResult(intent, 12506);
        }else if(code == 12541){
            // The popup is created once and reused on later failures. Codes other than 12506 and
            // 12541 only dismiss the loading dialog.
            if (activity.hintPopup == null) {
                activity.hintPopup = new HintPopup(activity);
            }
            activity.hintPopup.setMessage(1, des);
            activity.hintPopup.showAtBottom(activity.titleText);
        }
    }
}
