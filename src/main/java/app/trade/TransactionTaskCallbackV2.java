/*
 * Routes the outcome of a transaction-task request for WalletActivity. Success hides loading,
 * stores the list and its temporary order id, then opens one next screen. That screen is the
 * gas-needed screen, passcode entry, or SendBeNotActivity. Failure hides loading and reacts to two
 * codes.
 */
package app.trade;

import app.popup.HintPopup;

import app.util.JsonUtils;

import app.callback2.ResultCallback;

import android.content.Intent;
import android.os.Bundle;

import com.valnonix.chainge.android.activity.InputPasscodeActivity;
import com.valnonix.chainge.android.activity.SendBeNotActivity;
import com.valnonix.chainge.android.activity.SendGasNeededActivityOLD;
import com.valnonix.chainge.android.entity.TransactionTaskVoList;
import strings.AppStringDecoder;

class TransactionTaskCallbackV2 implements ResultCallback<TransactionTaskVoList> {
    final WalletActivity activity;

    TransactionTaskCallbackV2(WalletActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(TransactionTaskVoList list) {
        this.activity.hideLoading();
        // Stored before any screen opens, so the activity holds this list when the launched screen
        // returns.
        this.activity.taskVoList = list;
        this.activity.tempOrderId = list.getTempOrderId();
        final Bundle bundle;
        final Intent intent;
        // Gas is checked first, so a list needing gas goes to the gas screen even if it has tasks.
        if (list.isNeedGas()) {
            bundle = new Bundle();
            bundle.putString(AppStringDecoder.decode(-149819071808717L), JsonUtils.toJsonString(list.getGasVoList()));
            intent = new Intent();
            intent.putExtra(AppStringDecoder.decode(-116996931732685L), bundle);
            intent.setClass(this.activity.getCurrentContext(), SendGasNeededActivityOLD.class);
            this.activity.startActivityForResult(intent, 2007);
        } else if (list.getTaskVoList() != null && list.getTaskVoList().size() != 0) {
            intent = new Intent();
            intent.setClass(this.activity.getCurrentContext(), InputPasscodeActivity.class);
            this.activity.startActivityForResult(intent, 1006);
        } else {
            this.activity.launchActivity(SendBeNotActivity.class);
        }

    }

    @Override
    public void onFailure(int code, String message) {
        this.activity.hideLoading();
        Intent intent;
        // Any code other than 12506 or 12541 only hides loading.
        if (code == 12506) {
            intent = new Intent();
            intent.setClass(this.activity.getCurrentContext(), InputPasscodeActivity.class);
            // The failure code doubles as the request code, so the activity sees 12506 when this
            // screen returns.
            this.activity.startActivityForResult(intent, 12506);
        } else if (code == 12541) {
            HintPopup popup = new HintPopup(this.activity.getCurrentContext());
            popup.setMessage(1, message);
            popup.showAtBottom(this.activity.rootView);
        }

    }
}
