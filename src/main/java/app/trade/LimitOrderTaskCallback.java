/*
 * Handles the reply to a transaction-task request made by GmxTradeFragment, and both outcomes
 * first clear the loading indicator. On success the reply is stored on the fragment, then checked
 * in a fixed order: a gas need wins first, then an empty task list, and only otherwise does
 * passcode entry open. On failure only two codes lead anywhere; any other code just ends the wait.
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

/**
 * Routes a transaction-task response from GmxTradeFragment to one of three screens: gas top-up, the
 * "not" screen, or passcode entry.
 */
class LimitOrderTaskCallback implements ResultCallback<TransactionTaskVoList> {
    final GmxTradeFragment owner;

    @Override
    public void onSuccess(TransactionTaskVoList transactionTask) {
        this.owner.dismissLoading();
        // The reply and its temp order id are kept on the fragment before branching, so they
        // outlive this callback whichever screen opens.
        this.owner.sometimesNaive = transactionTask;
        this.owner.tempOrderId = transactionTask.getTempOrderId();
        if (transactionTask.isNeedGas()) {
            Bundle bundle = new Bundle();
            bundle.putString(AppStringDecoder.decode(-149819071808717L), JsonUtils.toJsonString(transactionTask.getGasVoList()));
            Intent gasIntent = new Intent();
            gasIntent.putExtra(AppStringDecoder.decode(-116996931732685L), bundle);
            gasIntent.setClass(this.owner.getHostActivity(), SendGasNeededActivityOLD.class);
            this.owner.startActivityForResult(gasIntent, 2007);
        } else if (transactionTask.getTaskVoList() == null || transactionTask.getTaskVoList().size() == 0) {
            this.owner.openActivity(SendBeNotActivity.class);
        } else {
            Intent intentTrade = new Intent();
            intentTrade.setClass(this.owner.getHostActivity(), InputPasscodeActivity.class);
            this.owner.startActivityForResult(intentTrade, 1006);
        }
    }

    @Override
    public void onFailure(int i, String s) {
        this.owner.dismissLoading();
        // Code 12506 reopens passcode entry and reuses itself as the request code; 12541 shows the
        // server message in a hint popup anchored to the fragment's root view.
        if (i == 12506) {
            Intent intentTrade = new Intent();
            intentTrade.setClass(this.owner.getHostActivity(), InputPasscodeActivity.class);
            this.owner.startActivityForResult(intentTrade, 12506);
        } else if (i == 12541) {
            HintPopup hintPopup = new HintPopup(this.owner.getHostActivity());
            hintPopup.setMessage(1, s);
            hintPopup.showAtBottom(this.owner.rootView);
        }
    }

    LimitOrderTaskCallback(GmxTradeFragment tradeFragment) {
        this.owner = tradeFragment;
    }
}
