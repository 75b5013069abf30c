package app.trade;

import app.util.JsonUtils;

import app.callback2.ResultCallback;

import app.popup.HintPopup;

import android.content.Intent;
import android.os.Bundle;

import com.valnonix.chainge.android.activity.InputPasscodeActivity;
import com.valnonix.chainge.android.activity.SendBeNotActivity;
import com.valnonix.chainge.android.activity.SendGasNeededActivityOLD;
import com.valnonix.chainge.android.entity.TransactionTaskVoList;
import strings.AppStringDecoder;

class SameChainSwapTaskCallback implements ResultCallback<TransactionTaskVoList> {
    final ExchangeFragment owner;
    final String taskId;
    final String taskType;

    @Override
    public void onSuccess(TransactionTaskVoList data) {
        owner.hideLoading();
        // Stored on the owner before any screen opens so the result handlers can reach the task
        // list and the temp order id.
        owner.taskVoList = data;
        owner.tempOrderId = data.getTempOrderId();
        Intent intent = new Intent();
        // A gas need takes priority over the task list. The gas list is passed as JSON under
        // "transaction_task_list" inside "intent_bundle".
        if (data.isNeedGas()) {
            Bundle bundle = new Bundle();
            bundle.putString(AppStringDecoder.decode(-149819071808717L), JsonUtils.toJsonString(data.getGasVoList()));
            intent.putExtra(AppStringDecoder.decode(-116996931732685L), bundle);
            intent.setClass(owner.getHostActivity(), SendGasNeededActivityOLD.class);
            owner.startActivityForResult(intent, 2001);
        } else if (data.getTaskVoList() != null && data.getTaskVoList().size() != 0) {
            // Passcode entry opens only when checkSwapCondition allows it. Otherwise nothing more
            // happens here.
            if (owner.checkSwapCondition(3, this.taskId, this.taskType)) {
                intent.setClass(owner.getHostActivity(), InputPasscodeActivity.class);
                owner.startActivityForResult(intent, 1006);
            }
        } else {
            intent.setClass(owner.getHostActivity(), SendBeNotActivity.class);
            owner.launchActivity(intent);
        }
    }

    @Override
    public void onFailure(int code, String msg) {
        owner.hideLoading();
        // The request code equals the error code, which keeps this result apart from 1006. Any
        // other code only hides the loading indicator.
        if (code == 12506) {
            Intent intent = new Intent();
            intent.setClass(owner.getHostActivity(), InputPasscodeActivity.class);
            owner.startActivityForResult(intent, 12506);
        } else if (code == 12541) {
            HintPopup hintPopup = new HintPopup(owner.getHostActivity());
            hintPopup.setMessage(1, msg);
            hintPopup.showAtBottom(owner.digitButton7);
        }
    }

    SameChainSwapTaskCallback(ExchangeFragment fragment, String taskId, String taskType) {
        this.owner = fragment;
        this.taskId = taskId;
        this.taskType = taskType;
    }
}
