/*
 * Handles the gas and route response for a third flow, with its own request codes: 2007 for the
 * gas-needed screen and 1006 for passcode entry. Success saves the task list and temp order id on
 * the owner, then chooses the gas screen when gas is needed, the no-task screen for a null or
 * empty list, or passcode entry otherwise. Failure code 12506 opens passcode entry under request
 * 12506, and 12541 puts the server message in a bottom popup.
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

class GasRouteCallbackThird implements ResultCallback<TransactionTaskVoList> {
    final GmxTradeFragment owner;


    @Override
    public void onSuccess(TransactionTaskVoList transactionTaskVoList) {
        owner.hideLoading();
        owner.sometimesNaive = transactionTaskVoList;
        owner.tempOrderId = transactionTaskVoList.getTempOrderId();
        if (transactionTaskVoList.isNeedGas()) {
            Bundle bundle = new Bundle();
            // The JSON-encoded gas list goes into a bundle under one decoded key, and that bundle
            // into the intent under another.
            bundle.putString(AppStringDecoder.decode(-149819071808717L), JsonUtils.toJsonString(transactionTaskVoList.getGasVoList()));
            Intent intent = new Intent();
            intent.putExtra(AppStringDecoder.decode(-116996931732685L), bundle);
            intent.setClass(owner.getHostContext(), SendGasNeededActivityOLD.class); // 指定跳转地
            owner.startActivityForResult(intent, 2007);
        }else if (transactionTaskVoList.getTaskVoList() == null || transactionTaskVoList.getTaskVoList().size() == 0) {
            owner.openActivity( SendBeNotActivity.class);
        } else {
            Intent intent = new Intent();
            intent.setClass(owner.getHostContext(), InputPasscodeActivity.class); // 指定跳转地
            owner.startActivityForResult(intent, 1006);
        }

    }

    @Override
    public void onFailure(int code, String msg) {
        owner.hideLoading();
        // 12506 doubles as the request code, as in the sibling callbacks, so its result arrives
        // apart from the 1006 passcode request.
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

    GasRouteCallbackThird(GmxTradeFragment owner) {
        this.owner = owner;
    }
}
