/*
 * Handles the reply to a request for an option trade's transaction tasks on behalf of
 * OptionTradeFragment, dismissing its loading indicator first in both outcomes. On success it
 * stores the task list and temporary order id on the fragment, then routes the user: to a
 * gas-needed screen when gas is required, to SendBeNotActivity when there are no tasks, otherwise
 * to passcode entry. On failure two server codes get handling; any other code only ends loading.
 */
package app.trade;

import app.util.JsonUtils;


import app.callback2.ResultCallback;

import android.content.Intent;
import android.os.Bundle;

import com.valnonix.chainge.android.activity.InputPasscodeActivity;
import com.valnonix.chainge.android.activity.SendBeNotActivity;
import com.valnonix.chainge.android.activity.SendGasNeededActivityOLD;
import com.valnonix.chainge.android.entity.TransactionTaskVoList;
import app.util.AppUtils;
import strings.AppStringDecoder;

class OptionTradeTaskCallback implements ResultCallback<TransactionTaskVoList> {
    final OptionTradeFragment owner;

    @Override
    public void onSuccess(TransactionTaskVoList result) {
        owner.dismissLoading();

        // The tasks and order id are stored on the fragment in every success branch, including the
        // gas branch, before any screen is launched.
        owner.transactionTasks = result;
        owner.tempOrderId = result.getTempOrderId();
        if (result.isNeedGas()) {
            Bundle bundle = new Bundle();
            // The gas list travels as a JSON string inside a nested Bundle, both stored under
            // decoded keys.
            bundle.putString(AppStringDecoder.decode(-149819071808717L), JsonUtils.toJsonString(result.getGasVoList()));
            Intent intent = new Intent();
            intent.putExtra(AppStringDecoder.decode(-116996931732685L), bundle);
            intent.setClass(owner.getContext(), SendGasNeededActivityOLD.class);
            // Request code 2003 marks this launch so the fragment can tell the gas screen's result
            // apart in onActivityResult.
            owner.startActivityForResult(intent, 2003);
        } else {
            // A null task list and an empty one both lead to SendBeNotActivity; only a non-empty
            // list opens passcode entry with request code 1006.
            if (result.getTaskVoList() == null || result.getTaskVoList().size() == 0) {
                owner.openActivity(SendBeNotActivity.class);
            } else {
                Intent intent = new Intent();
                intent.setClass(owner.getContext(), InputPasscodeActivity.class);
                owner.startActivityForResult(intent, 1006);
            }
        }
    }

    @Override
    public void onFailure(int code, String msg) {
        owner.dismissLoading();
        // Server status codes: 12464 recalculates the output amount, 12506 asks for the passcode again
        if (code == 12464) {
            // The current amount field text, passed through removeCommas, is recalculated for the
            // same optionName.
            owner.updateAmountOut(owner.optionName, AppUtils.removeCommas(owner.amountInput.getText().toString()));
        } else if (code == 12506) {
            Intent intent = new Intent();
            intent.setClass(owner.getContext(), InputPasscodeActivity.class);
            // The server code itself is the request code here, unlike the 1006 used on success, so
            // the two passcode launches return distinguishable results.
            owner.startActivityForResult(intent, 12506);
        }
    }

    OptionTradeTaskCallback(OptionTradeFragment owner) {
        this.owner = owner;
    }
}
