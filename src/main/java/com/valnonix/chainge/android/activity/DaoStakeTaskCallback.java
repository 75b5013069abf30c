/*
 * Takes the transaction task list returned for a stake and picks the next screen. The response and
 * its temp order id are first stored on DaoAddStakingActivity for later steps. If gas is needed,
 * the gas list goes as JSON in a bundle to SendGasNeededActivityOLD with request 2001. A null or
 * empty task list opens SendBeNotActivity.
 */
package com.valnonix.chainge.android.activity;

import strings.AppStringDecoder;

import android.content.Intent;
import android.os.Bundle;

import app.callback2.ResultCallback;
import app.popup.HintPopup;
import app.util.AppUtils;
import app.util.JsonUtils;

import com.valnonix.chainge.android.entity.TransactionTaskVoList;

class DaoStakeTaskCallback implements ResultCallback<TransactionTaskVoList> {

    final DaoAddStakingActivity activity;

    final String symbol;

    @Override
    public void onSuccess(TransactionTaskVoList response) {
        activity.hideProgress();
        activity.taskVo = response;
        activity.tempOrderId = response.getTempOrderId();
        Intent intent = new Intent();
        if (response.isNeedGas()) {
            Bundle bundle = new Bundle();
            bundle.putString(AppStringDecoder.decode(-149819071808717L),
                    JsonUtils.toJsonString(response.getGasVoList()));
            intent.putExtra(AppStringDecoder.decode(-116996931732685L), bundle);
            intent.setClass(activity, SendGasNeededActivityOLD.class);
            activity.startActivityForResult(intent, 2001);
        }
        else if (response.getTaskVoList() == null || response.getTaskVoList().size() == 0) {
            intent.setClass(activity, SendBeNotActivity.class);
            activity.startActivity(intent);
        }
        else {
            // The symbol and the activity's lockPeriod go through AppUtils.shiftDecimalUp before
            // the check. The passcode screen opens with request 1006 only when matchesTaskList
            // returns true; otherwise nothing happens.
            if (activity.matchesTaskList(AppUtils.shiftDecimalUp(symbol, activity.lockPeriod))) {
                intent.setClass(activity, InputPasscodeActivity.class);
                activity.startActivityForResult(intent, 1006);
            }
        }
    }

    @Override
    public void onFailure(int code, String message) {
        activity.hideProgress();
        // Only error code 12541 is shown to the user, in a HintPopup created on first use and
        // anchored at the bottom of the back layout; other codes produce no message.
        if (code == 12541) {
            if (activity.presenter == null) {
                activity.presenter = new HintPopup(activity);
            }
            activity.presenter.setMessage(1, message);
            activity.presenter.showAtBottom(activity.backLayout);
        }
    }

    DaoStakeTaskCallback(DaoAddStakingActivity activity, String symbol) {
        this.activity = activity;
        this.symbol = symbol;
    }
}
