/*
 * Routes the transaction task list returned for an OptionSwapFragment submission. On success it
 * stores the list and temporary order id on the fragment. It then opens the gas top-up screen with
 * request 2003 when gas is needed, the passcode screen with request 1006 when tasks exist, or else
 * the no-tasks page. Results from those screens return to the fragment under these request codes.
 * Failures hide loading and branch on three error codes.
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
import app.util.AppUtils;
import strings.AppStringDecoder;

class OptionSwapTaskCallback implements ResultCallback<TransactionTaskVoList> {

    final OptionSwapFragment owner;

    OptionSwapTaskCallback(OptionSwapFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(TransactionTaskVoList result) {
        owner.hideLoading();
        owner.taskVoList = result;
        owner.tempOrderId = result.getTempOrderId();
        if (result.isNeedGas()) {
            Bundle bundle = new Bundle();
            // The gas list is serialized to JSON inside a nested bundle, stored under the same
            // extra key the result screen's bundle uses.
            bundle.putString(AppStringDecoder.decode(-149819071808717L), JsonUtils.toJsonString(result.getGasVoList()));
            Intent intent = new Intent();
            intent.putExtra(AppStringDecoder.decode(-116996931732685L), bundle);
            intent.setClass(owner.getContext(), SendGasNeededActivityOLD.class);
            owner.startActivityForResult(intent, 2003);
        } else if (result.getTaskVoList() != null && result.getTaskVoList().size() != 0) {
            Intent intent1 = new Intent();
            intent1.setClass(owner.getContext(), InputPasscodeActivity.class);
            owner.startActivityForResult(intent1, 1006);
        } else {
            owner.openActivity(SendBeNotActivity.class);
        }
    }

    @Override
    public void onFailure(int errorCode, String msg) {
        owner.hideLoading();
        if (errorCode == 12464) {
            // Code 12464 recalculates the receive amount for the current option title from the
            // amount field's text after AppUtils.removeCommas. Any code not listed here only hides
            // loading.
            owner.calcReceiveAmount(owner.optionTitle, AppUtils.removeCommas(owner.amountInput.getText().toString()));
        } else if (errorCode == 12506) {
            Intent intent = new Intent();
            intent.setClass(owner.getContext(), InputPasscodeActivity.class);
            owner.startActivityForResult(intent, 12506);
        } else if (errorCode == 12541) {
            HintPopup popup = new HintPopup(owner.getContext());
            popup.setMessage(1, msg);
            popup.showAtBottom(owner.submitButton);
        }
    }
}
