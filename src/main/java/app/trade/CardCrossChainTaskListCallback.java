/*
 * Reacts to a fetched cross-chain task list for ExchangeFragment by saving it on the fragment and
 * opening the next screen. A gas requirement takes priority, and an empty list leads to a notice
 * screen. Otherwise the passcode screen opens, but only after the fragment's swap check passes.
 * Each request code comes back with its screen's result.
 */
package app.trade;

import app.callback2.ResultCallback;

import app.popup.HintPopup;

import app.util.JsonUtils;

import android.content.Intent;
import android.os.Bundle;

import com.valnonix.chainge.android.activity.InputPasscodeActivity;
import com.valnonix.chainge.android.activity.SendBeNotActivity;
import com.valnonix.chainge.android.activity.SendGasNeededActivityOLD;
import com.valnonix.chainge.android.entity.TransactionTaskVoList;
import strings.AppStringDecoder;

class CardCrossChainTaskListCallback implements ResultCallback<TransactionTaskVoList> {

    final ExchangeFragment owner;
    final String taskHash;
    final String orderId;

    @Override
    public void onSuccess(TransactionTaskVoList result) {
        owner.hideProgress();
        // Saved before any branch, so the list and temp order id are set on the fragment whichever
        // screen opens.
        owner.taskVoList = result;
        owner.tempOrderId = result.getTempOrderId();
        Intent intent = new Intent();
        if (result.isNeedGas()) {
            Bundle bundle = new Bundle();
            bundle.putString(AppStringDecoder.decode(-149819071808717L), JsonUtils.toJsonString(result.getGasVoList()));
            // The gas list travels as a JSON string inside a nested Bundle extra.
            intent.putExtra(AppStringDecoder.decode(-116996931732685L), bundle);
            intent.setClass(owner.getHostContext(), SendGasNeededActivityOLD.class);
            owner.startActivityForResult(intent, 2001);
        } else if (result.getTaskVoList() == null || result.getTaskVoList().size() == 0) {
            intent.setClass(owner.getHostContext(), SendBeNotActivity.class);
            owner.launchActivity(intent);
        } else if (owner.checkSwapCondition(136, this.taskHash, this.orderId)) {
            intent.setClass(owner.getHostContext(), InputPasscodeActivity.class);
            owner.startActivityForResult(intent, 1006);
        }
    }

    @Override
    public void onFailure(int status, String message) {
        owner.hideProgress();
        // Only these two statuses get a response; any other failure just clears the progress
        // indicator.
        if (status == 12506) {
            Intent gotopin = new Intent();
            gotopin.setClass(owner.getHostContext(), InputPasscodeActivity.class);
            owner.startActivityForResult(gotopin, 12506);
        } else if (status == 12541) {
            HintPopup popUp = new HintPopup(owner.getHostContext());
            popUp.setMessage(1, message);
            popUp.showAtBottom(owner.digitButton7);
        }
    }

    CardCrossChainTaskListCallback(ExchangeFragment owner, String taskHash, String orderId) {
        this.owner = owner;
        this.taskHash = taskHash;
        this.orderId = orderId;
    }
}
