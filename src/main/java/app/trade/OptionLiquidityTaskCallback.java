/*
 * Routes the result of an option-liquidity submission. Both outcomes hide loading and re-enable
 * submit first. On success it stores the task holder and temp order id, then opens the gas screen,
 * the no-task screen or passcode entry. On failure, two specific codes lead to passcode entry or a
 * hint popup, and any other code shows nothing.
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

import java.util.List;
import strings.AppStringDecoder;

class OptionLiquidityTaskCallback implements ResultCallback<TransactionTaskVoList> {
    final AddLiquidityFragment owner;
    OptionLiquidityTaskCallback(AddLiquidityFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(TransactionTaskVoList data) {
        this.owner.hideLoading();
        this.owner.setSubmitEnabled(true);
        // The holder and order id are stored before branching, so they are set whichever screen
        // opens next.
        this.owner.taskVoListHolder = data;
        this.owner.tempOrderId = data.getTempOrderId();
        // The gas check comes first; when gas is needed the task list is not examined. The gas
        // list travels as a JSON string inside the bundle.
        if (data.isNeedGas()) {
            Bundle bundle = new Bundle();
            bundle.putString(AppStringDecoder.decode(-149819071808717L), JsonUtils.toJsonString(data.getGasVoList()));
            Intent intent = new Intent();
            intent.putExtra(AppStringDecoder.decode(-116996931732685L), bundle);
            intent.setClass(this.owner.getHostActivity(), SendGasNeededActivityOLD.class);
            this.owner.startActivityForResult(intent, 2003);
            return;
        }
        List taskVoList = data.getTaskVoList();
        // A null task list and an empty one are handled the same way.
        if (taskVoList == null || taskVoList.size() == 0) {
            this.owner.openActivity(SendBeNotActivity.class);
            return;
        }
        // Only when tasks exist and no gas is needed does passcode entry open, with request code
        // 1006.
        Intent intent2 = new Intent();
        intent2.setClass(this.owner.getHostActivity(), InputPasscodeActivity.class);
        this.owner.startActivityForResult(intent2, 1006);
    }

    @Override
    public void onFailure(int code, String msg) {
        this.owner.hideLoading();
        this.owner.setSubmitEnabled(true);
        // This error opens passcode entry using the error code itself as the request code.
        if (code == 12506) {
            Intent intent = new Intent();
            intent.setClass(this.owner.getHostActivity(), InputPasscodeActivity.class);
            this.owner.startActivityForResult(intent, 12506);
            return;
        }
        // This error shows the server message in a popup anchored at the submit button.
        if (code == 12541) {
            HintPopup hintPopup = new HintPopup(this.owner.getHostActivity());
            hintPopup.setMessage(1, msg);
            hintPopup.showAtBottom(this.owner.submitButton);
        }
    }
}
