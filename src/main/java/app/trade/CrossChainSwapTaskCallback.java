/*
 * Receives the outcome of a transaction-task query for a cross-chain swap and sends the user to
 * the next screen. On success it stores the task list and temporary order id on the host fragment,
 * then picks exactly one path: a gas-needed screen, a passcode screen gated by checkSwapCondition,
 * or a fallback screen. On failure it hides the loading indicator and reacts only to two specific
 * codes.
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

class CrossChainSwapTaskCallback implements ResultCallback<TransactionTaskVoList> {
    CrossChainSwapTaskCallback(ExchangeFragment fragment, String orderId, String walletAddress) {
        this.host = fragment;
        this.orderId = orderId;
        this.walletAddress = walletAddress;
    }

    @Override
    public void onSuccess(TransactionTaskVoList data) {
        host.hideLoading();
        host.taskVoList = data;
        host.tempOrderId = data.getTempOrderId();
        Intent intent = new Intent();
        // Gas takes priority: when isNeedGas is true, the gas screen opens even if tasks are also
        // present, and the gas list travels as JSON inside a nested bundle.
        if (data.isNeedGas()) {
            Bundle bundle = new Bundle();
            bundle.putString(AppStringDecoder.decode(-149819071808717L), JsonUtils.toJsonString(data.getGasVoList()));
            intent.putExtra(AppStringDecoder.decode(-116996931732685L), bundle);
            intent.setClass(host.getActivity(), SendGasNeededActivityOLD.class);
            host.startActivityForResult(intent, 2001);
        } else if (data.getTaskVoList() != null && data.getTaskVoList().size() != 0) {
            boolean conditionValid = host.checkSwapCondition(135, orderId, walletAddress);
            // Loading is already hidden, so a failed check ends here with no screen opened.
            if (!conditionValid) {
                return;
            }
            intent.setClass(host.getActivity(), InputPasscodeActivity.class);
            host.startActivityForResult(intent, 1006);
        } else {
            // A null or empty task list lands here, and this screen is launched without a request
            // code, so no result comes back.
            intent.setClass(host.getActivity(), SendBeNotActivity.class);
            host.launchActivity(intent);
        }
    }

    @Override
    public void onFailure(int code, String msg) {
        host.hideLoading();
        // Code 12506 reopens passcode entry and uses the code itself as the request code, while
        // 12541 shows the server message in a bottom popup; any other code gives no visible
        // feedback.
        if (code == 12506) {
            Intent intent = new Intent();
            intent.setClass(host.getActivity(), InputPasscodeActivity.class);
            host.startActivityForResult(intent, 12506);
        } else if (code == 12541) {
            HintPopup hintPopup = new HintPopup(host.getActivity());
            hintPopup.setMessage(1, msg);
            hintPopup.showAtBottom(host.rootView);
        }
    }

    final ExchangeFragment host;

    final String orderId;

    final String walletAddress;
}
