/*
 * Takes the task list for a pending pay-now order and picks the next screen. The result and its
 * temporary order id are stored on the activity first, so later steps such as passcode entry can
 * read them. Request codes 2001, 1006 and 12506 let the activity tell the returning screens apart
 * when their results come back.
 */
package com.valnonix.chainge.android.activity;

import app.callback2.ResultCallback;

import app.popup.HintPopup;

import strings.AppStringDecoder;

import android.content.Intent;
import android.os.Bundle;

import com.valnonix.chainge.android.entity.TransactionTaskVoList;

import app.util.JsonUtils;

class BLPPayNowTaskCallback implements ResultCallback<TransactionTaskVoList> {
    final BLPPayNowActivity payNowActivity;

    BLPPayNowTaskCallback(BLPPayNowActivity activity) {
        this.payNowActivity = activity;
    }

    @Override
    public void onSuccess(TransactionTaskVoList result) {
        payNowActivity.hideLoading();
        payNowActivity.taskInfo = result;
        payNowActivity.tempOrderId = result.getTempOrderId();
        // Gas need is checked first: the gas list is serialised to JSON, added to the bundle
        // returned by getIntentBundle, and that bundle is forwarded to the gas screen.
        if (result.isNeedGas()) {
            Bundle bundle = payNowActivity.getIntentBundle();
            bundle.putString(AppStringDecoder.decode(-149819071808717L), JsonUtils.toJsonString(result.getGasVoList()));
            Intent intent = new Intent();
            intent.putExtra(AppStringDecoder.decode(-116996931732685L), bundle);
            intent.setClass(payNowActivity, SendGasNeededActivityOLD.class);
            payNowActivity.startActivityForResult(intent, 2001);
        } else if (result.getTaskVoList() == null || result.getTaskVoList().size() == 0) {
            payNowActivity.openActivity(SendBeNotActivity.class);
        } else {
            Intent intent = new Intent();
            intent.setClass(payNowActivity, InputPasscodeActivity.class);
            payNowActivity.startActivityForResult(intent, 1006);
        }
    }

    @Override
    public void onFailure(int errorCode, String errorMS) {
        payNowActivity.hideLoading();
        // Code 12506 also leads to passcode entry under its own request code, and 12541 shows
        // errorMS in a popup; any other code only hides the loading indicator.
        if (errorCode == 12506) {
            Intent intent = new Intent();
            intent.setClass(payNowActivity, InputPasscodeActivity.class);
            payNowActivity.startActivityForResult(intent, 12506);
        } else if (errorCode == 12541) {
            // The popup is created once and cached in balanceLoader, so repeated 12541 failures
            // reuse the same instance.
            HintPopup loader = payNowActivity.balanceLoader == null ? new HintPopup(payNowActivity) : payNowActivity.balanceLoader;
            payNowActivity.balanceLoader = loader;
            loader.setMessage(1, errorMS);
            payNowActivity.balanceLoader.showAtBottom(payNowActivity.backLayout);
        }
    }
}
