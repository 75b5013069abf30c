/*
 * Handles the response to a payment transaction request made by PaymentPhoneNoActivity. On success
 * it stores the task list and temporary order id on the activity, then routes to one of three
 * screens. It opens the gas screen, the passcode screen or SendBeNotActivity. On failure, two
 * error codes get special handling: one asks for the passcode and the other shows a hint popup.
 */
package com.valnonix.chainge.android.activity;

import strings.AppStringDecoder;

import app.callback2.ResultCallback;
import app.util.JsonUtils;

import android.content.Intent;
import android.os.Bundle;

import com.valnonix.chainge.android.entity.TransactionTaskVoList;
import app.popup.HintPopup;

class PaymentTransactionCallback implements ResultCallback<TransactionTaskVoList> {

    final PaymentPhoneNoActivity activity;

    PaymentTransactionCallback(PaymentPhoneNoActivity arg1) {
        super();
        this.activity = arg1;
    }

    @Override
    public void onFailure(int code, String msg) {
        this.activity.dismissLoadingDialog();
        Intent intent;
        // Code 12506 starts InputPasscodeActivity with 12506 as the request code, so the activity
        // can tell this result apart. Codes other than 12506 and 12541 only dismiss the dialog.
        if(code == 12506)
        {
            intent = new Intent();
            intent.setClass(this.activity, InputPasscodeActivity.class);
            this.activity.startActivityForResult(intent, 12506);
            return;
        }
        if(code == 12541)
        {
            // The popup is created lazily on first use, then reused and anchored to the title text
            // for later errors.
            if(activity.hintPopup == null)
            {
                activity.hintPopup = new HintPopup(activity);
            }
            activity.hintPopup.setMessage(1, msg);
            activity.hintPopup.showAtBottom(activity.titleText);
        }
    }

    @Override
    public void onSuccess(final TransactionTaskVoList result) {
        this.activity.dismissLoadingDialog();
        // Both values are stored before any branch, so they stay on the activity whichever screen
        // opens next.
        activity.taskVoList = result;
        activity.tempOrderId = result.getTempOrderId();
        Intent intent;
        // Gas is checked first. A result that needs gas and also has tasks goes to the gas screen,
        // with request code 2001, not to the passcode screen.
        if(result.isNeedGas())
        {
            Bundle myBundle = activity.getIntentBundle();
            // The gas list is serialized to JSON and added to the activity's own intent bundle,
            // which is then forwarded as one extra.
            myBundle.putString(AppStringDecoder.decode(-149819071808717L), JsonUtils.toJsonString(result.getGasVoList()));
            intent = new Intent();
            intent.putExtra(AppStringDecoder.decode(-116996931732685L), myBundle);
            intent.setClass(activity, SendGasNeededActivityOLD.class);
            activity.startActivityForResult(intent, 2001);
            return;
        }
        // A null list and an empty list are treated the same and both fall through to
        // SendBeNotActivity.
        if(result.getTaskVoList() != null && result.getTaskVoList().size() != 0)
        {
            intent = new Intent();
            intent.setClass(activity, InputPasscodeActivity.class);
            activity.startActivityForResult(intent, 1006);
            return;
        }
        activity.openActivity(SendBeNotActivity.class);
    }
}
