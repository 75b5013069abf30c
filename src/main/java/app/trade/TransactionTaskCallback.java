/*
 * Routes the reply to a transaction task request for the add-liquidity fragment. On success the
 * reply is kept on the fragment and one of three screens opens: gas funding, a no-task screen, or
 * passcode entry. On failure only statuses 12506 and 12541 get further handling.
 */
package app.trade;

import app.callback2.ResultCallback;

import app.util.JsonUtils;

import app.popup.HintPopup;

import android.content.Intent;
import android.os.Bundle;

import com.valnonix.chainge.android.activity.InputPasscodeActivity;
import com.valnonix.chainge.android.activity.SendBeNotActivity;
import com.valnonix.chainge.android.activity.SendGasNeededActivityOLD;
import com.valnonix.chainge.android.entity.TransactionTaskVoList;
import strings.AppStringDecoder;

class TransactionTaskCallback implements ResultCallback<TransactionTaskVoList> {
    final DexAddLiquidityFragment fragment;

    TransactionTaskCallback(DexAddLiquidityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(TransactionTaskVoList data) {
        fragment.hideLoading();
        fragment.setConfirmEnabled(true);
        // Both values are stored before branching, so they are set whichever screen opens next.
        fragment.taskVoList = data;
        fragment.tempOrderId = data.getTempOrderId();
        // Gas is checked first, so the gas screen opens even when tasks are present; it receives
        // the gas list as JSON and returns under request code 2002.
        if (data.isNeedGas()) {
            Bundle bundle = new Bundle();
            bundle.putString(AppStringDecoder.decode(-149819071808717L), JsonUtils.toJsonString(data.getGasVoList()));
            Intent intent = new Intent();
            intent.putExtra(AppStringDecoder.decode(-116996931732685L), bundle);
            intent.setClass(fragment.getHostActivity(), SendGasNeededActivityOLD.class);
            fragment.startActivityForResult(intent, 2002);
        } else if (data.getTaskVoList() == null || data.getTaskVoList().size() == 0) {
            fragment.openActivity(SendBeNotActivity.class);
        } else {
            Intent intent = new Intent();
            intent.setClass(fragment.getHostActivity(), InputPasscodeActivity.class);
            fragment.startActivityForResult(intent, 1006);
        }
    }

    @Override
    public void onFailure(int status, String msg) {
        fragment.hideLoading();
        fragment.setConfirmEnabled(true);
        // Status 12506 opens passcode entry with the status itself as request code; 12541 shows
        // the server message in a bottom popup anchored to contentLayout; any other status only
        // ends loading.
        if (status == 12506) {
            Intent intent = new Intent();
            intent.setClass(fragment.getHostActivity(), InputPasscodeActivity.class);
            fragment.startActivityForResult(intent, 12506);
        } else if (status == 12541) {
            HintPopup popup = new HintPopup(fragment.getHostActivity());
            popup.setMessage(1, msg);
            popup.showAtBottom(fragment.contentLayout);
        }
    }
}
