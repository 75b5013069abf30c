/*
 * Handles the transaction task response for WriteCallOptionsActivity. It follows the same routing
 * as the payment callback but uses different request codes. The gas screen uses 2002, the passcode
 * screen uses 1006, and SendBeNotActivity is opened when there is nothing to sign.
 */
package com.valnonix.chainge.android.activity;

import strings.AppStringDecoder;

import app.callback2.ResultCallback;
import app.util.JsonUtils;

import android.content.Intent;
import android.os.Bundle;

import com.valnonix.chainge.android.entity.TransactionTaskVoList;
import app.popup.HintPopup;

class WriteCallOptionTaskCallback implements ResultCallback<TransactionTaskVoList> {
    final WriteCallOptionsActivity activity;
    
    WriteCallOptionTaskCallback(WriteCallOptionsActivity arg0) {
        this.activity = arg0;
    }
    
    @Override
    public void onFailure(int code, String msg) {
        this.activity.dismissLoadingDialog();
        if(code == 12506)
        {
            // Code 12506 opens InputPasscodeActivity for a result with 12506 as the request code.
            // Codes other than 12506 and 12541 only dismiss the dialog.
            this.activity.openActivityForResult(InputPasscodeActivity.class, 12506);
            return;
        }
        if(code == 12541) {
            // A new popup is built on every 12541 failure and anchored to backButton106. No
            // instance is kept on the activity.
            HintPopup popup = new HintPopup(activity);
            popup.setMessage(1, msg);
            popup.showAtBottom(activity.backButton106);
        }
    }
    
    @Override
    public void onSuccess(final TransactionTaskVoList result) {
        this.activity.dismissLoadingDialog();
        activity.taskVoList = result;
        activity.tempOrderId = result.getTempOrderId();
        Intent intent;
        // Needing gas takes priority over the task list, so such a result always opens the gas
        // screen with request code 2002.
        if(result.isNeedGas())
        {
            Bundle myBundle = activity.getIntentBundle();
            myBundle.putString(AppStringDecoder.decode(-149819071808717L), JsonUtils.toJsonString(result.getGasVoList()));
            intent = new Intent();
            intent.putExtra(AppStringDecoder.decode(-116996931732685L), myBundle);
            intent.setClass(activity, SendGasNeededActivityOLD.class);
            activity.startActivityForResult(intent, 2002);
            return;
        }
        // A null or empty task list skips the passcode step and opens SendBeNotActivity.
        if(result.getTaskVoList() != null && result.getTaskVoList().size() != 0) {
            activity.openActivityForResult(InputPasscodeActivity.class, 1006);
            return;
        }
        activity.openActivity(SendBeNotActivity.class);
    }
}
