/*
 * Takes the prepared transaction tasks for a RedeemOptionsActivity order and either sends the user
 * to top up gas or signs the tasks and submits them. If the reply says gas is needed, the gas list
 * as JSON and the address are bundled for SendGasNeededActivityOLD. Otherwise the tasks are signed
 * with the wallet and account captured at construction, and the activity's submitSolanaNonce
 * receives the request. Failures are logged with the message only, without the status.
 */
package com.valnonix.chainge.android.activity;

import app.callback2.ResultCallback;

import android.content.Intent;
import android.os.Bundle;

import strings.AppStringDecoder;
import app.util.TransactionSigner;
import app.util.JsonUtils;
import app.util.LogUtils;

import com.valnonix.chainge.android.entity.OrderSubmitItemRequest;
import com.valnonix.chainge.android.entity.OrderSubmitRequest;
import com.valnonix.chainge.android.entity.SolanaAccountModel;
import com.valnonix.chainge.android.entity.TaskVo;
import com.valnonix.chainge.android.entity.TransactionTaskVoList;

import java.util.List;

import wallet.core.jni.HDWallet;

class RedeemOptionsOrderCallback implements ResultCallback<TransactionTaskVoList> {
    final RedeemOptionsActivity activity;
    final String address;
    final HDWallet wallet;
    final SolanaAccountModel account;
    
    @Override
    public void onSuccess(TransactionTaskVoList model) {
        if (model.isNeedGas()){
            Bundle args = new Bundle();
            args.putString(AppStringDecoder.decode(-149819071808717L),
                    JsonUtils.toJsonString(model.getGasVoList()));
            Intent intent = new Intent();
            args.putString(AppStringDecoder.decode(-149913561089229L),address);
            intent.putExtra(AppStringDecoder.decode(-116996931732685L),args);
            intent.setClass(activity, SendGasNeededActivityOLD.class);
            // The gas screen is started for a result with request code 2004, so the activity
            // learns when the top-up finishes.
            activity.startActivityForResult(intent,2004);
        } else {
            OrderSubmitRequest args = new OrderSubmitRequest();
            args.setChain(AppStringDecoder.decode(-137879062725837L));
            args.setSymbol(AppStringDecoder.decode(-137896242595021L));
            // The chain, the symbol and order type 28 are fixed here; the temp order id from the
            // reply ties the submission to the prepared tasks.
            args.setOrderType(28);
            args.setTempOrderId(model.getTempOrderId());
            List<TaskVo> taskVoList = model.getTaskVoList();
            List<OrderSubmitItemRequest> taskList = TransactionSigner
                    .signTasks(activity,wallet, taskVoList, account);
            // A null result from signTasks stops the flow silently, and the confirm control is not
            // touched.
            if (taskList!=null){
                // Confirm is disabled before submitting to block a duplicate submission while the
                // request is in flight.
                activity.setConfirmEnabled(false);
                args.setTaskList(taskList);
                activity.submitSolanaNonce(args);
            }
        }
    }
    
    @Override
    public void onFailure(int status, String msg) {
        LogUtils.log(AppStringDecoder.decode(-137913422464205L)+msg);
    }
    
    RedeemOptionsOrderCallback(RedeemOptionsActivity acticity, String address, HDWallet wallet, SolanaAccountModel account){
        this.activity = acticity;
        this.address = address;
        this.wallet = wallet;
        this.account = account;
    }
}
