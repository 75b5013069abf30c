/*
 * Receives the task list for a redeem and picks the next screen. On success it stores the list and
 * its temp order id on the presenter. It then opens the gas-needed screen with request code 2003
 * when gas is needed, otherwise the passcode screen with 1006. On failure, code 12506 reopens the
 * passcode screen using 12506 as the request code, and 12541 shows the server message in a bottom
 * popup. Any other failure code does nothing beyond hiding the loader.
 */
package app.trade;

import app.callback2.ResultCallback;
import app.popup.HintPopup;
import app.util.JsonUtils;

import android.content.Intent;
import android.os.Bundle;

import com.valnonix.chainge.android.activity.InputPasscodeActivity;
import com.valnonix.chainge.android.activity.SendGasNeededActivityOLD;
import com.valnonix.chainge.android.entity.TransactionTaskVoList;
import strings.AppStringDecoder;

class FuturesRedeemTaskCallback implements ResultCallback<TransactionTaskVoList> {
    final TransactionPresenter presenter;

    @Override
    public void onSuccess(TransactionTaskVoList transactionTaskVoList) {
        presenter.hideLoading();
        // These are stored on the presenter before either screen opens, so they remain available
        // after this callback returns.
        presenter.taskVoList = transactionTaskVoList;
        presenter.tempOrderId = transactionTaskVoList.getTempOrderId();
        if (transactionTaskVoList.isNeedGas()) {
            Bundle bundle = new Bundle();
            // The gas list is passed as a JSON string inside a Bundle, and that Bundle is itself
            // put on the intent as one extra.
            bundle.putString(AppStringDecoder.decode(-149819071808717L), JsonUtils.toJsonString(transactionTaskVoList.getGasVoList()));
            Intent intent = new Intent();
            intent.putExtra(AppStringDecoder.decode(-116996931732685L), bundle);
            intent.setClass(presenter.getContext(), SendGasNeededActivityOLD.class);
            presenter.startActivityForResult(intent, 2003);
        } else {
            Intent intent = new Intent();
            intent.setClass(presenter.getContext(), InputPasscodeActivity.class);
            presenter.startActivityForResult(intent, 1006);
        }
    }

    @Override
    public void onFailure(int code, String message) {
        presenter.hideLoading();
        if (code == 12506) {
            Intent intent = new Intent();
            intent.setClass(presenter.getContext(), InputPasscodeActivity.class);
            presenter.startActivityForResult(intent, 12506);
        } else if (code == 12541) {
            HintPopup hintPopup = new HintPopup(presenter.getContext());
            hintPopup.setMessage(1, message);
            hintPopup.showAtBottom(presenter.getView());
        }
    }

    FuturesRedeemTaskCallback(TransactionPresenter transactionPresenter) {
        presenter = transactionPresenter;
    }
}
