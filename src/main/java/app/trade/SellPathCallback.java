/*
 * Handles the answer to a SolanaCreateFragment path request. On success it stores the task list
 * and temp order id on the fragment, then opens one of three screens. On failure it reacts to two
 * error codes. The request codes held here decide which onActivityResult branch in the fragment
 * handles the returned screen, so RewardPathCallback passes its own pair.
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

/**
 * Routes a CLP path answer of SolanaCreateFragment: gas needed opens the gas screen, no tasks opens
 * SendBeNotActivity, otherwise passcode entry. Sell and buy answer under 2007 and 1006, which the
 * fragment's onActivityResult tells apart by its tab.
 */
class SellPathCallback implements ResultCallback<TransactionTaskVoList> {
    final SolanaCreateFragment host;
    /**
     * These are the request codes the gas screen and the passcode screen return under; the
     * one-argument constructor uses 2007 and 1006.
     */
    final int gasRequestCode;
    final int passcodeRequestCode;

    SellPathCallback(SolanaCreateFragment host) {
        this(host, 2007, 1006);
    }

    SellPathCallback(SolanaCreateFragment host, int gasRequestCode, int passcodeRequestCode) {
        this.host = host;
        this.gasRequestCode = gasRequestCode;
        this.passcodeRequestCode = passcodeRequestCode;
    }

    @Override
    public void onSuccess(TransactionTaskVoList transactionTaskVoList) {
        host.hideLoading();
        // These are stored before any screen opens, because the fragment's passcode and
        // card-signing branches sign taskVoList and submit under tempOrderId.
        host.taskVoList = transactionTaskVoList;
        host.tempOrderId = transactionTaskVoList.getTempOrderId();
        // The gas need is checked first, so an answer that needs gas opens the gas screen even
        // when it also carries tasks.
        if (transactionTaskVoList.isNeedGas()) {
            Bundle bundle = new Bundle();
            bundle.putString(AppStringDecoder.decode(-149819071808717L), JsonUtils.toJsonString(transactionTaskVoList.getGasVoList()));
            Intent intent = new Intent();
            intent.putExtra(AppStringDecoder.decode(-116996931732685L), bundle);
            intent.setClass(host.getHostContext(), SendGasNeededActivityOLD.class);
            host.startActivityForResult(intent, gasRequestCode);
        } else if (transactionTaskVoList.getTaskVoList() == null || transactionTaskVoList.getTaskVoList().size() == 0) {
            host.openActivity(SendBeNotActivity.class);
        } else {
            Intent intent = new Intent();
            intent.setClass(host.getHostContext(), InputPasscodeActivity.class);
            host.startActivityForResult(intent, passcodeRequestCode);
        }
    }

    @Override
    public void onFailure(int code, String msg) {
        host.hideLoading();
        // 12506 reuses the error code as the request code, so the fragment's 12506 branch calls
        // createNonceAccount with the entered passcode. Any code other than 12506 or 12541 only
        // hides the loading indicator.
        if (code == 12506) {
            Intent intent = new Intent();
            intent.setClass(host.getHostContext(), InputPasscodeActivity.class);
            host.startActivityForResult(intent, 12506);
        } else if (code == 12541) {
            HintPopup hintPopup = new HintPopup(host.getHostContext());
            hintPopup.setMessage(1, msg);
            hintPopup.showAtBottom(host.getView());
        }
    }
}
