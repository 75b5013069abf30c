/*
 * Handles a transaction-task response for the exercise options screen by storing the returned list
 * and temp order id on the activity, then choosing the next screen. A response that needs gas goes
 * to the gas screen with request code 2003. Otherwise a null or empty task list opens the
 * nothing-to-send screen, and a non-empty one asks for the passcode with request code 1006. Both
 * outcomes hide the loading indicator first.
 */
package com.valnonix.chainge.android.activity;

import app.callback2.ResultCallback;

import android.content.Intent;
import android.os.Bundle;

import com.valnonix.chainge.android.entity.TransactionTaskVoList;

import app.popup.HintPopup;
import strings.AppStringDecoder;
import app.util.JsonUtils;

class ExerciseTransactionCallback implements ResultCallback<TransactionTaskVoList> {

    final ExerciseOptionsActivity activity;

    ExerciseTransactionCallback(ExerciseOptionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(TransactionTaskVoList data) {
        activity.hideLoading();
        // Both values are stored on the activity before any branch runs, so they are set whichever
        // screen opens next.
        activity.transactionTaskList = data;
        activity.tempOrderId = data.getTempOrderId();
        if (data.isNeedGas()) {
            // The activity's existing intent bundle is reused, so the JSON gas list is added to
            // whatever extras it already carries.
            Bundle bundle = activity.getIntentBundle();
            bundle.putString(AppStringDecoder.decode(-149819071808717L), JsonUtils.toJsonString(data.getGasVoList()));
            Intent intent = new Intent();
            intent.putExtra(AppStringDecoder.decode(-116996931732685L), bundle);
            intent.setClass(activity, SendGasNeededActivityOLD.class);
            activity.startActivityForResult(intent, 2003);
        } else {
            // A null list and an empty list are treated the same way.
            if (data.getTaskVoList() == null || data.getTaskVoList().size() == 0) {
                activity.openActivity(SendBeNotActivity.class);
            } else {
                activity.openActivityForResult(InputPasscodeActivity.class, 1006);
            }
        }
    }

    @Override
    public void onFailure(int nonResponsiveReason, String message) {
        activity.hideLoading();
        // Code 12506 reopens the passcode screen and uses the code itself as the request code.
        // Code 12541 shows the server message in a bottom popup. Any other code only hides the
        // loading indicator.
        if (nonResponsiveReason == 12506) {
            activity.openActivityForResult(InputPasscodeActivity.class, 12506);
        } else if (nonResponsiveReason == 12541) {
            HintPopup popup = new HintPopup(activity);
            popup.setMessage(1, message);
            popup.showAtBottom(activity.backLayout);
        }
    }
}
