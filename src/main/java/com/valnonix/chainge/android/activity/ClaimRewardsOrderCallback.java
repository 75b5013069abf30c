/*
 * Receives the task list for a claim-rewards order and picks the next screen. A gas top-up screen
 * opens when the reply says gas is needed, SendBeNotActivity opens when there are no tasks, and
 * passcode entry opens otherwise. Both outcomes re-enable the submit control first, and failures
 * react to only one error code.
 */
package com.valnonix.chainge.android.activity;

import app.callback2.ResultCallback;

import android.content.Intent;
import android.os.Bundle;

import strings.AppStringDecoder;
import app.util.JsonUtils;

import com.valnonix.chainge.android.entity.TransactionTaskVoList;

class ClaimRewardsOrderCallback implements ResultCallback<TransactionTaskVoList> {

    final ClaimRewardsActivity rewardsActivity;

    @Override
    public void onSuccess(TransactionTaskVoList result) {
        rewardsActivity.dismissLoading();
        rewardsActivity.setSubmitEnabled(true);
        // The reply and its temp order id are stored on the activity before branching, so they are
        // set whichever screen opens next.
        rewardsActivity.taskVoList=result;
        rewardsActivity.tempOrderId=result.getTempOrderId();
        if (result.isNeedGas()) {
            Bundle b = new Bundle();
            b.putString(AppStringDecoder.decode(-149819071808717L), JsonUtils.toJsonString(result.getGasVoList()));
            Intent intent = new Intent();
            intent.putExtra(AppStringDecoder.decode(-116996931732685L), b);
            intent.setClass(rewardsActivity, SendGasNeededActivityOLD.class);
            rewardsActivity.startActivityForResult(intent, 2001);
        } else if (result.getTaskVoList() == null || result.getTaskVoList().size() == 0) {
            rewardsActivity.openActivity(SendBeNotActivity.class);
        } else {
            Intent intent2 = new Intent();
            intent2.setClass(rewardsActivity, InputPasscodeActivity.class);
            rewardsActivity.startActivityForResult(intent2, 1006);
        }
    }

    @Override
    public void onFailure(int code, String message) {
        rewardsActivity.dismissLoading();
        rewardsActivity.setSubmitEnabled(true);
        // This error code asks for the passcode again
        if (code == 12506) {
            Intent intent = new Intent();
            intent.setClass(rewardsActivity, InputPasscodeActivity.class);
            rewardsActivity.startActivityForResult(intent, 12506);
        }
    }

    ClaimRewardsOrderCallback(ClaimRewardsActivity activity) {
        this.rewardsActivity=activity;
    }
}
