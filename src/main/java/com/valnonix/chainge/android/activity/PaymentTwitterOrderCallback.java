/*
 * Takes the prepared transaction tasks for a PaymentTwitterActivity order and either sends the
 * user to top up gas or signs the tasks and submits the order. When gas is needed, the gas list
 * (as JSON) and the address go to SendGasNeededActivityOLD. Otherwise TransactionSigner signs the
 * tasks with the wallet and account given at construction, and the activity submits the resulting
 * request. A failure is only logged and leaves the UI as it was.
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

class PaymentTwitterOrderCallback implements ResultCallback<TransactionTaskVoList> {
    final PaymentTwitterActivity activity;
    final HDWallet wallet;
    final String address;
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
            // Request code 2004 routes the gas screen's result back to this activity's
            // onActivityResult.
            activity.startActivityForResult(intent,2004);
        } else {
            OrderSubmitRequest args = new OrderSubmitRequest();
            args.setChain(AppStringDecoder.decode(-130624862962893L));
            args.setSymbol(AppStringDecoder.decode(-130642042832077L));
            // The order type 28 and the chain and symbol strings are constant; only the temp order
            // id and the signed tasks change from one reply to the next.
            args.setOrderType(28);
            args.setTempOrderId(model.getTempOrderId());
            List<TaskVo> taskVoList = model.getTaskVoList();
            List<OrderSubmitItemRequest> taskList = TransactionSigner
                    .signTasks(activity,wallet, taskVoList, account);
            // If signTasks returns null, nothing is submitted and the submit control keeps its
            // current state.
            if (taskList!=null){
                // Submit is disabled before the request goes out, so a second tap cannot send the
                // same order again.
                activity.setSubmitEnabled(false);
                args.setTaskList(taskList);
                activity.submitNonceAccount(args);
            }
        }
    }
    
    @Override
    public void onFailure(int status, String msg) {
        LogUtils.log(AppStringDecoder.decode(-130659222701261L)+msg);
    }
    
    PaymentTwitterOrderCallback(PaymentTwitterActivity activity, String address, HDWallet wallet, SolanaAccountModel account){
        this.activity = activity;
        this.address = address;
        this.wallet = wallet;
        this.account = account;
    }
}
