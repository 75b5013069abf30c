/*
 * Handles the pay-address confirmation response and routes the user onward. Success stores the
 * task list, temporary order id and nonce-account flag on the activity. It then opens the gas
 * screen when gas is needed, otherwise SendBeNotActivity for a null or empty task list, or the
 * passcode screen. On failure, code 12506 also opens the passcode screen, 12541 shows the reason
 * in a bottom hint popup, and other codes only hide progress.
 */
package com.valnonix.chainge.android.activity;

import android.content.Intent;
import android.os.Bundle;

import app.callback2.ResultCallback;

import app.popup.HintPopup;

import strings.AppStringDecoder;

import app.util.JsonUtils;

import com.valnonix.chainge.android.entity.TransactionTaskVoList;

/**
 * Handles sequential checks includes gas and transaction passcode.
 */
class PayAddressConfirmCallback implements ResultCallback<TransactionTaskVoList> {

    final PayAddressConfirmActivity activity;

    PayAddressConfirmCallback(PayAddressConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(TransactionTaskVoList result) {
        activity.hideProgress();
        activity.taskVo = result;
        activity.tempOrderId = result.getTempOrderId();
        activity.useNonceAccount = result.isMax();

        if (result.isNeedGas()) {
            Bundle bundle = activity.getIntentBundle();
            // The gas list travels as JSON inside the activity's intent bundle, which is then
            // nested as an extra in the new intent.
            bundle.putString(AppStringDecoder.decode(-149819071808717L), JsonUtils.toJsonString(result.getGasVoList()));

            Intent intent = new Intent();
            intent.putExtra(AppStringDecoder.decode(-116996931732685L), bundle);
            intent.setClass(activity, SendGasNeededActivityOLD.class);
            activity.startActivityForResult(intent, 2003);
        } else {
            if(null==result.getTaskVoList()|| 0==result.getTaskVoList().size()){
                activity.openActivity(SendBeNotActivity.class);
            }else {
                Intent intent = new Intent();
                intent.setClass(activity, InputPasscodeActivity.class);
                activity.startActivityForResult(intent, 1006);
            }

        }
    }

    @Override
    public void onFailure(int code, String errorReason) {
        activity.hideProgress();

        //跳转到输入密码页面
        if (code == 12506){
            Intent intent = new Intent();
            intent.setClass(activity, InputPasscodeActivity.class);
            activity.startActivityForResult(intent, 12506);
        } else if (code == 12541){
            // The popup is created once and reused on later 12541 failures.
            if (null == activity.walletHelper){
                activity.walletHelper = new HintPopup(activity);
            }
            activity.walletHelper.setMessage(1, errorReason);
            activity.walletHelper.showAtBottom(activity.titleText);
        }
    }

}
