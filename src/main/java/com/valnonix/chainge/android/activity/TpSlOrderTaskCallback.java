/*
 * Handles the task list returned while confirming an order on ConfirmTpSlOrderActivity. It hides
 * progress, re-enables the confirm button, and stores the list and its tempOrderId on the
 * activity. It then opens the gas screen, the passcode screen or SendBeNotActivity.
 */
package com.valnonix.chainge.android.activity;

import app.callback2.ResultCallback;
import app.popup.HintPopup;
import strings.AppStringDecoder;
import app.util.JsonUtils;

import android.content.Intent;
import android.os.Bundle;

import com.valnonix.chainge.android.entity.TransactionTaskVoList;

/**
 * 交易任务回调
 */
class TpSlOrderTaskCallback implements ResultCallback<TransactionTaskVoList> {

    //指定Activity
    final ConfirmTpSlOrderActivity activity;

    TpSlOrderTaskCallback(final ConfirmTpSlOrderActivity activity){
        this.activity = activity;
    }

    @Override
    public void onSuccess(TransactionTaskVoList data) {
        activity.hideProgress();
        // The list is stored before branching, so the activity can read it when the screen started
        // under 2007 or 1006 returns.
        activity.taskVoList = data;
        //交易任务
        activity.tempOrderId = data.getTempOrderId();
        activity.setConfirmButtonState(true);
        // Gas takes priority over tasks. Request codes 2007 and 1006 let the activity tell the
        // returning screens apart.
        if(data.isNeedGas()){ //gas费
            Bundle bundle = new Bundle();
            // Unlike the top-up and transfer gas paths, no wallet address is added to this bundle.
            bundle.putString(
                    AppStringDecoder.decode(-149819071808717L),
                    JsonUtils.toJsonString(data.getGasVoList()));
            Intent intent = new Intent();
            intent.putExtra(AppStringDecoder.decode(-116996931732685L),bundle);
            intent.setClass(activity, SendGasNeededActivityOLD.class);
            activity.startActivityForResult(intent, 2007);
        }else if(data.getTaskVoList() != null && data.getTaskVoList().size() != 0){
            Intent intent = new Intent();
            intent.setClass(activity, InputPasscodeActivity.class);
            activity.startActivityForResult(intent, 1006);
        }else{
            activity.openActivity(SendBeNotActivity.class);
        }
    }

    @Override
    public void onFailure(int code, String msg) {
        // Both run on every failure before the code is checked, so the button is usable again
        // whatever the code.
        activity.hideProgress();
        activity.setConfirmButtonState(true);
        // Only code 12541 shows a popup, anchored to the back button. Any other failure only hides
        // progress and re-enables the button.
        if (code == 12541) {
            HintPopup popup = new HintPopup(activity);
            popup.setMessage(1, msg);
            popup.showAtBottom(activity.backButton25);
        }
    }
}
