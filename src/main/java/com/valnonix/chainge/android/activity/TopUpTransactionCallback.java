/*
 * Handles the task list returned for a top-up. It stores the list and the temp order id on
 * TopUpActivity, then opens the gas screen, the passcode screen or SendBeNotActivity depending on
 * the reply. Failure codes 12506 and 12541 get their own handling; any other code only hides the
 * loading indicator.
 */
package com.valnonix.chainge.android.activity;

import app.callback2.ResultCallback;

import android.content.Intent;
import android.os.Bundle;

import app.popup.HintPopup;
import strings.AppStringDecoder;
import app.util.AppUtils;
import app.util.JsonUtils;

import com.valnonix.chainge.android.entity.TransactionTaskVoList;

class TopUpTransactionCallback implements ResultCallback<TransactionTaskVoList>
{
	final TopUpActivity activity;
	final String message;
	TopUpTransactionCallback(TopUpActivity activity, String message)
    {
    	this.activity = activity;
    	this.message = message;
    }
	@Override
	public void onSuccess(TransactionTaskVoList data)
	{
		this.activity.dismissLoading();
		this.activity.taskVoList = data;
		this.activity.tempOrderId = data.getTempOrderId();
		if(data.isNeedGas())
		{
		   Bundle bundle = activity.getIntentBundle();
		   bundle.putString(AppStringDecoder.decode(-149819071808717L), JsonUtils.toJsonString(data.getGasVoList()));
		   Intent intent = new Intent();
		   intent.putExtra(AppStringDecoder.decode(-116996931732685L), bundle);
		   intent.setClass(activity,SendGasNeededActivityOLD.class);
		   activity.startActivityForResult(intent, 2001);//need gas
		}
		else
		{
			if(data.getTaskVoList() != null && data.getTaskVoList().size() != 0)
			{
			   // The passcode screen opens only when isTransferTaskValid accepts the message after
			   // shiftDecimalUp with 6; otherwise nothing further happens here.
			   boolean cont = activity.isTransferTaskValid(AppUtils.shiftDecimalUp(this.message, 6));
			   if(cont)
			   {
			       Intent intent = new Intent();
			       intent.setClass(activity, InputPasscodeActivity.class);
		           activity.startActivityForResult(intent, 1006);
			   }
			}
			else
			{
				this.activity.openActivity(SendBeNotActivity.class);
			}
		}
	}
	
	@Override
	public void onFailure(int code, String message)
	{
		this.activity.dismissLoading();
		// Code 12506 reopens the passcode screen and uses the code itself as the request code;
		// 12541 shows the server message in a bottom popup anchored to backButton101.
		if(code==12506)
		{
			Intent intent = new Intent();
		    intent.setClass(activity, InputPasscodeActivity.class);
		    activity.startActivityForResult(intent, 12506);
		}
		else if(code == 12541)
		{
			HintPopup hintPopup = new HintPopup(activity);
			hintPopup.setMessage(1, message);
			hintPopup.showAtBottom(this.activity.backButton101);
		}
	}
}
