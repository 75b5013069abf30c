/*
 * Handles the task list fetched for RemoveCollateralFragment. It stores the list and temp order id
 * on the fragment, then opens one of three screens: the gas-needed screen, a notice screen for an
 * empty list, or the passcode screen. Failures clear progress, and status 12541 also shows the
 * server message in a popup.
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

class GasTaskListCallback implements ResultCallback<TransactionTaskVoList> {

    final RemoveCollateralFragment owner;

    @Override
    public void onSuccess(TransactionTaskVoList transactionTaskVoList) {
        owner.hideProgress();
        owner.transactionTaskVoList = transactionTaskVoList;
        owner.orderTempId = transactionTaskVoList.getTempOrderId();
        // The gas list travels as a JSON string inside a nested Bundle extra; request code 2007
        // marks this return in the fragment's activity result.
        if(transactionTaskVoList.isNeedGas()){
            Bundle transactionBundle = new Bundle();
            transactionBundle.putString(AppStringDecoder.decode(-149819071808717L), JsonUtils.toJsonString(transactionTaskVoList.getGasVoList()));
            Intent needGasIntent = new Intent();
            needGasIntent.putExtra(AppStringDecoder.decode(-116996931732685L), transactionBundle);
            needGasIntent.setClass(owner.getHostContext(), SendGasNeededActivityOLD.class);
            owner.startActivityForResult(needGasIntent, (int)2007);
        } else{
            // Null and empty lists are treated alike and open a screen without waiting for a
            // result. Unlike ExchangeFragment's callback, no swap check guards the passcode step.
            if (transactionTaskVoList.getTaskVoList() == null || transactionTaskVoList.getTaskVoList().size() == 0) {
                owner.openActivity(SendBeNotActivity.class);
            } else {
                Intent intent = new Intent();
                intent.setClass(owner.getHostContext(), InputPasscodeActivity.class);
                owner.startActivityForResult(intent, 1006);
            }
        }
    }

    @Override
    public void onFailure(int status, String message) {
        owner.hideProgress();
        // Other statuses get no message beyond the hidden progress.
        if (status == 12541) {
            HintPopup popUp = new HintPopup(owner.getHostContext());
            popUp.setMessage(1, message);
            popUp.showAtBottom(owner.confirmText);
        }
    }

    GasTaskListCallback (RemoveCollateralFragment owner) {
        this.owner = owner;
    }
}
