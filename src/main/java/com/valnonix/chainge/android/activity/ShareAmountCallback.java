/*
 * On success of the share request, copies the activity's content, title and requestSymbol, the
 * entered amount and two flags into the intent bundle, then opens PaymentRequestResultActivity. On
 * failure it toasts the code and message.
 */
package com.valnonix.chainge.android.activity;

import app.callback2.ResultCallback;

import android.os.Bundle;
import android.text.TextUtils;

import strings.AppStringDecoder;
import app.util.JsonUtils;

import java.math.BigDecimal;
import app.util.ToastUtils;

class ShareAmountCallback implements ResultCallback<String>
{
	final ShareActivity activity;
	final String amount;
	ShareAmountCallback(ShareActivity activity, final String amount)
    {
    	this.activity = activity;
    	this.amount = amount;
    }
	
	@Override
	public void onSuccess(String data)
	{
		Bundle bundle = activity.getIntentBundle();
		bundle.putString(AppStringDecoder.decode(-151790461797581L), activity.content);
		bundle.putBoolean(AppStringDecoder.decode(-124603318813901L), true);
		// The flag is true for an empty amount or one at or below zero, such as "0" or "-1"; "0.5"
		// gives false. A non-numeric amount makes the BigDecimal constructor throw.
		bundle.putBoolean(AppStringDecoder.decode(-124534599337165L), TextUtils.isEmpty(amount) || new BigDecimal(amount).compareTo(BigDecimal.ZERO)<1);
		bundle.putString(AppStringDecoder.decode(-124276901299405L), activity.title);
		bundle.putString(AppStringDecoder.decode(-124706398029005L), amount);
		bundle.putString(AppStringDecoder.decode(-124753642669261L), activity.requestSymbol);
		activity.openActivityWithBundle(PaymentRequestResultActivity.class, bundle);
	}

	@Override
	public void onFailure(int code, String message)
	{
		ToastUtils.showToast(code+AppStringDecoder.decode(-152073929639117L)+message);
	}
}
