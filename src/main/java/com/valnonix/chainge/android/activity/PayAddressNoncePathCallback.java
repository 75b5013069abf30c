/*
 * Reacts to the task list returned for a pay-address nonce request. When the reply says gas is
 * needed, it forwards the gas list and wallet address to SendGasNeededActivityOLD for a result.
 * Otherwise it builds an OrderSubmitRequest of order type 28, signs the returned tasks with the
 * held HDWallet and account, and passes the signed items to the activity's
 * submitNonceAccountRequest. Failures only show a toast.
 */
package com.valnonix.chainge.android.activity;

import app.util.TransactionSigner;
import app.callback2.ResultCallback;

import android.content.Intent;
import android.os.Bundle;

import strings.AppStringDecoder;
import app.util.JsonUtils;
import app.util.ToastUtils;

import com.valnonix.chainge.android.entity.OrderSubmitItemRequest;
import com.valnonix.chainge.android.entity.OrderSubmitRequest;
import com.valnonix.chainge.android.entity.SolanaAccountModel;
import com.valnonix.chainge.android.entity.TaskVo;
import com.valnonix.chainge.android.entity.TransactionTaskVoList;

import java.util.List;

import wallet.core.jni.HDWallet;

class PayAddressNoncePathCallback implements ResultCallback<TransactionTaskVoList>
{
	final PayAddressConfirmActivity activity;
	final String walletAddress;
	final HDWallet wallet;
	final SolanaAccountModel account;
	PayAddressNoncePathCallback(PayAddressConfirmActivity activity,
    		final String walletAddress,
    		final HDWallet wallet,
    		final SolanaAccountModel account)
	{
		this.activity = activity;
		this.walletAddress = walletAddress;
		this.wallet = wallet;
		this.account = account;
	}

	@Override
	public void onSuccess(TransactionTaskVoList data)
	{
		if(data.isNeedGas())
		{
		   Bundle bundle = new Bundle();
		   bundle.putString(AppStringDecoder.decode(-149819071808717L), JsonUtils.toJsonString(data.getGasVoList()));
		   Intent intent = new Intent();
		   bundle.putString(AppStringDecoder.decode(-149913561089229L), walletAddress);
		   intent.putExtra(AppStringDecoder.decode(-116996931732685L), bundle);
		   intent.setClass(activity,SendGasNeededActivityOLD.class);
		   // The answer comes back to the activity under request code 2004, so its result handling
		   // must use the same value.
		   activity.startActivityForResult(intent, 2004);
		}
		else
		{
		   OrderSubmitRequest request =  new OrderSubmitRequest();
		   request.setChain(AppStringDecoder.decode(-114497260766413L));
		   request.setSymbol(AppStringDecoder.decode(-114514440635597L));
		   request.setOrderType(28);
		   request.setTempOrderId(data.getTempOrderId());
		   List<TaskVo> taskList = data.getTaskVoList();
		   // If signTasks returns null, nothing is submitted and the confirm button keeps its
		   // current state.
		   List<OrderSubmitItemRequest> items = TransactionSigner.signTasks(activity, wallet, taskList, account);
		   if(items != null)
		   {
			   // Confirm is disabled before submitting so that a second tap cannot send the same
			   // signed request again.
			   this.activity.setConfirmEnabled(false);
			   request.setTaskList(items);
			   this.activity.submitNonceAccountRequest(request);
		   }
		}
	}

	@Override
	public void onFailure(int code, String message)
	{
		ToastUtils.showToast(AppStringDecoder.decode(-114531620504781L)+message);
	}
}
