/*
 * Closes the passcode screen once the payment call returns, first toasting the success string or
 * the failure code and message.
 */
package com.valnonix.chainge.android.activity;

import app.callback2.ResultCallback;
import strings.AppStringDecoder;
import app.util.ToastUtils;

import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.entity.PaymentResultModel;

class TransferPasscodeNonceAccountCallback implements ResultCallback<PaymentResultModel> {
	final TransferPasscodeActivity activity;

	@Override
	public void onSuccess(PaymentResultModel paymentResultModel) {
		// No field of the result model is read; only the fact of success matters here.
		activity.showToastById(R.string.success);
		activity.finish();
	}

	TransferPasscodeNonceAccountCallback(TransferPasscodeActivity transferPasscodeActivity) {
		this.activity = transferPasscodeActivity;
	}

	@Override
	public void onFailure(int code, String message) {
		// Both outcomes finish the screen; failure first toasts the code and message.
		ToastUtils.showToast(code + AppStringDecoder.decode(-164052593427661L) + message);
		activity.finish();
	}
}
