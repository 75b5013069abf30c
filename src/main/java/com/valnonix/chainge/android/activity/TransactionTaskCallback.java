/*
 * Routes the escrow confirmation screen after it fetches transaction tasks. The result and its
 * temporary order id are stored on the activity first. The flow then goes to gas top-up (2001), to
 * a screen for an empty task list, or to passcode entry (1006).
 */
package com.valnonix.chainge.android.activity;

import app.callback2.ResultCallback;

import android.content.Intent;
import android.os.Bundle;

import com.valnonix.chainge.android.entity.TransactionTaskVoList;

import strings.AppStringDecoder;
import app.popup.HintPopup;
import app.util.JsonUtils;

class TransactionTaskCallback implements ResultCallback<TransactionTaskVoList> {

    @Override
    public void onSuccess(TransactionTaskVoList result) {
        activity.hideLoading();
        activity.transactionTask = result;
        activity.tempOrderId = result.getTempOrderId();

        // 如果需要Gas，则先去充值Gas
        if (result.isNeedGas()) {
            // Reuses the activity's own intent bundle and adds the gas list to it as JSON.
            Bundle bundle = activity.getIntentBundle();
            bundle.putString(AppStringDecoder.decode(-149819071808717L), JsonUtils.toJsonString(result.getGasVoList()));
            Intent intent = new Intent();
            intent.putExtra(AppStringDecoder.decode(-116996931732685L), bundle);
            intent.setClass(activity, SendGasNeededActivityOLD.class);
            activity.startActivityForResult(intent, 2001);
        }
        // 如果TaskList为空
        else if (result.getTaskVoList() == null || result.getTaskVoList().size() == 0) {
            activity.openActivity(SendBeNotActivity.class);
        }
        // 否则先输入密码
        else {
            activity.openActivityForResult(InputPasscodeActivity.class, 1006);
        }
    }

    @Override
    public void onFailure(int code, String msg) {
        activity.hideLoading();
        // Code 12506 asks for a passcode under request code 12506. Code 12541 shows the server
        // message in a popup anchored at the back button. Any other code only hides the loading.
        if (code == 12506) {
            Intent passcodeIntent = new Intent();
            passcodeIntent.setClass(activity, InputPasscodeActivity.class);
            activity.startActivityForResult(passcodeIntent, 12506);
        } else if (code == 12541) {
            HintPopup hintPopup = new HintPopup(activity);
            hintPopup.setMessage(1, msg);
            hintPopup.showAtBottom(activity.backButton46);
        }
    }

    final EscrowConfirmActivity activity;

    TransactionTaskCallback(EscrowConfirmActivity activity) {
        this.activity = activity;
    }
}
