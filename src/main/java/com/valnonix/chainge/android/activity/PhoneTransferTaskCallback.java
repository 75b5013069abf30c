/*
 * Handles the server's answer to a phone-number transfer by routing to the next screen. That is a
 * gas top-up screen, passcode entry, or a notice screen when there is nothing to do. Results
 * return to the payment activity under the request codes used here.
 */
package com.valnonix.chainge.android.activity;

import app.callback2.ResultCallback;
import app.popup.HintPopup;
import strings.AppStringDecoder;
import app.util.JsonUtils;

import android.content.Intent;
import android.os.Bundle;

import com.valnonix.chainge.android.entity.TransactionTaskVoList;

class PhoneTransferTaskCallback implements ResultCallback<TransactionTaskVoList> {
	final PaymentPhoneNoActivity activity;

	@Override
	public void onSuccess(TransactionTaskVoList gasVoList) {
		activity.hideLoading();
		// The task list and temporary order id are stored on the activity before any screen
		// starts.
		activity.taskVoList = gasVoList;
		activity.tempOrderId = gasVoList.getTempOrderId();
		if (gasVoList.isNeedGas()) {
			Bundle intentBundle = activity.getIntentBundle();
			// The gas list travels as JSON inside the activity's bundle, which is itself nested in
			// the intent under a decoded key and started with request code 2005.
			intentBundle.putString(AppStringDecoder.decode(-149819071808717L), JsonUtils.toJsonString(gasVoList.getGasVoList()));
			Intent intent = new Intent();
			intent.putExtra(AppStringDecoder.decode(-116996931732685L), intentBundle);
			intent.setClass(activity, SendGasNeededActivityOLD.class);
			activity.startActivityForResult(intent, 2005);
		}else if (gasVoList.getTaskVoList() != null && gasVoList.getTaskVoList().size() != 0) {
			Intent intent2 = new Intent();
			intent2.setClass(activity, InputPasscodeActivity.class);
			activity.startActivityForResult(intent2, 1006);
		} else {
			activity.openActivity(SendBeNotActivity.class);
		}
	}

	@Override
	public void onFailure(int code, String message) {
		activity.hideLoading();
		// Code 12506 doubles as the request code; 12541 shows the message in a popup created once and
		// reused; other codes only hide loading.
		if (code == 12506) {
			Intent intent = new Intent();
			intent.setClass(activity, InputPasscodeActivity.class);
			activity.startActivityForResult(intent, 12506);
		} else if (code == 12541) {
			if (activity.hintPopup == null) {
				activity.hintPopup = new HintPopup(activity);
			}

			activity.hintPopup.setMessage(1, message);
			activity.hintPopup.showAtBottom(activity.titleText);
		}
	}

	PhoneTransferTaskCallback(PaymentPhoneNoActivity paymentPhoneNoActivity) {
		this.activity = paymentPhoneNoActivity;
	}
}
