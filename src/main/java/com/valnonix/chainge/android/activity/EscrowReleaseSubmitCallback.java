/*
 * Handles the reply to an escrow release submission. On success it hides the loading indicator and
 * opens ReleaseFundsResultActivity with the order id, a true flag and the activity's escrowDetail
 * as JSON, then finishes the submitting screen. On failure it hides loading, re-enables submit and
 * toasts the code and message.
 */
package com.valnonix.chainge.android.activity;

import app.callback2.ResultCallback;

import android.content.Intent;
import android.os.Bundle;

import strings.AppStringDecoder;
import app.util.JsonUtils;
import app.util.ToastUtils;

import com.valnonix.chainge.android.entity.PaymentResultModel;

class EscrowReleaseSubmitCallback implements ResultCallback<PaymentResultModel>
{
	final EscrowReleaseFundsActivity activity;

    EscrowReleaseSubmitCallback(EscrowReleaseFundsActivity activity)
    {
    	this.activity = activity;
    }
	@Override
	public void onSuccess(PaymentResultModel data)
	{
		this.activity.dismissLoading();
		Intent intent = new Intent();
	    Bundle bundle = new Bundle();
	    bundle.putInt(AppStringDecoder.decode(-139880517485773L), data.getOrderId());
	    bundle.putBoolean(AppStringDecoder.decode(-139944941995213L), true);
	    bundle.putString(AppStringDecoder.decode(-140013661471949L), JsonUtils.toJsonString(this.activity.escrowDetail));
	    intent.putExtra(AppStringDecoder.decode(-116996931732685L), bundle);
	    this.activity.openActivityWithBundle(ReleaseFundsResultActivity.class, bundle);
	    this.activity.finish();
	}

	@Override
	public void onFailure(int code, String message)
	{
		this.activity.dismissLoading();
		// Submit is re-enabled only on failure, so the user can retry; on success the screen
		// finishes instead.
		this.activity.setSubmitEnabled(true);
		ToastUtils.showToast(code+AppStringDecoder.decode(-75340043928781L)+message);
	}
}
