/*
 * Routes the response of a gas and route check for the trade fragment. Success stores the task
 * list and its temp order id on the owner, then opens the gas-needed screen with request 2009 when
 * gas is required, a no-task screen when the list is null or empty, or the passcode screen with
 * request 1010 otherwise. On failure, code 12506 opens the passcode screen and 12541 shows the
 * server message in a bottom popup.
 */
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

class GasRouteCallback implements ResultCallback<TransactionTaskVoList> {
    final GmxTradeFragment owner;

    @Override
    public void onSuccess(TransactionTaskVoList transactionTaskVoList) {
        owner.hideLoading();
        owner.sometimesNaive = transactionTaskVoList;
        owner.tempOrderId = transactionTaskVoList.getTempOrderId();
        // Gas is checked first, so a response needing gas goes to the gas screen even when its
        // task list is empty.
        if (transactionTaskVoList.isNeedGas()) {
            Bundle bundle = new Bundle();
            // The gas list travels as JSON inside a bundle, which is itself put into the intent as
            // a single extra.
            bundle.putString(AppStringDecoder.decode(-149819071808717L), JsonUtils.toJsonString(transactionTaskVoList.getGasVoList()));
            Intent intent = new Intent();
            intent.putExtra(AppStringDecoder.decode(-116996931732685L), bundle);
            intent.setClass(owner.getHostContext(), SendGasNeededActivityOLD.class); // 指定跳转地
            owner.startActivityForResult(intent, 2009);
        }else if (transactionTaskVoList.getTaskVoList() == null || transactionTaskVoList.getTaskVoList().size() == 0) {
            owner.openActivity( SendBeNotActivity.class);
        } else {
            Intent intent = new Intent();
            intent.setClass(owner.getHostContext(), InputPasscodeActivity.class); // 指定跳转地
            owner.startActivityForResult(intent, 1010);
        }
    }

    @Override
    public void onFailure(int code, String msg) {
        owner.hideLoading();
        // Codes other than 12506 and 12541 only clear the loading state.
        if (code == 12506) {
            Intent intent = new Intent();
            intent.setClass(owner.getHostContext(), InputPasscodeActivity.class); // 指定跳转地
            owner.startActivityForResult(intent, 12506);
        }else if (code == 12541) {
            HintPopup hintPopup = new HintPopup(owner.getHostContext());
            hintPopup.setMessage(1, msg);
            hintPopup.showAtBottom(owner.rootView);
        }
    }

    GasRouteCallback(GmxTradeFragment owner) {
        this.owner = owner;
    }
}
