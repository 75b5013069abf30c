/*
 * Handles the server's answer to a transaction-task request for a phone-number payment. If the
 * answer says gas is needed, it hands the gas list to SendGasNeededActivityOLD and stops.
 * Otherwise it signs the returned tasks with the held wallet and account and submits them through
 * the activity's submitCreateNonce.
 */
package com.valnonix.chainge.android.activity;

import app.callback2.ResultCallback;

import android.content.Intent;
import android.os.Bundle;

import com.valnonix.chainge.android.entity.OrderSubmitItemRequest;
import com.valnonix.chainge.android.entity.OrderSubmitRequest;
import com.valnonix.chainge.android.entity.SolanaAccountModel;
import com.valnonix.chainge.android.entity.TaskVo;
import com.valnonix.chainge.android.entity.TransactionTaskVoList;

import java.util.List;

import strings.AppStringDecoder;
import app.util.JsonUtils;
import app.util.LogUtils;
import app.util.TransactionSigner;
import wallet.core.jni.HDWallet;

class GasCheckCallback implements ResultCallback<TransactionTaskVoList> {
    final SolanaAccountModel account;
    final String extraValue;
    final HDWallet wallet;
    final PaymentPhoneNoActivity activity;

    @Override // app.callback2.ResultCallback
    public void onSuccess(TransactionTaskVoList transactionTaskVoList) {
        // The gas branch returns early, so no order is built or signed here; the activity receives
        // the gas screen's outcome through onActivityResult with request code 2004.
        if (transactionTaskVoList.isNeedGas()) {
            Bundle bundle = new Bundle();
            // The gas list travels as a JSON string, and the whole bundle is nested as one extra,
            // so the receiving screen must unwrap the bundle before reading either value.
            bundle.putString(AppStringDecoder.decode(-149819071808717L), JsonUtils.toJsonString(transactionTaskVoList.getGasVoList()));
            Intent intent = new Intent();
            bundle.putString(AppStringDecoder.decode(-149913561089229L), this.extraValue);
            intent.putExtra(AppStringDecoder.decode(-116996931732685L), bundle);
            intent.setClass(this.activity, SendGasNeededActivityOLD.class);
            this.activity.startActivityForResult(intent, 2004);
            return;
        }
        OrderSubmitRequest orderSubmitRequest = new OrderSubmitRequest();
        orderSubmitRequest.setChain(AppStringDecoder.decode(-119861674919117L));
        orderSubmitRequest.setSymbol(AppStringDecoder.decode(-119878854788301L));
        orderSubmitRequest.setOrderType(28);
        orderSubmitRequest.setTempOrderId(transactionTaskVoList.getTempOrderId());
        List<TaskVo> taskVoList = transactionTaskVoList.getTaskVoList();
        List<OrderSubmitItemRequest> taskList = TransactionSigner.signTasks(this.activity, this.wallet, taskVoList, this.account);
        // A null task list from the signer leaves the submit control untouched and sends nothing.
        if (taskList != null) {
            this.activity.setSubmitEnabled(false);
            orderSubmitRequest.setTaskList(taskList);
            this.activity.submitCreateNonce(orderSubmitRequest);
        }
    }

    GasCheckCallback(PaymentPhoneNoActivity paymentPhoneNoActivity, String extraValue, HDWallet hDWallet, SolanaAccountModel solanaAccountModel) {
        this.activity = paymentPhoneNoActivity;
        this.extraValue = extraValue;
        this.wallet = hDWallet;
        this.account = solanaAccountModel;
    }

    @Override // app.callback2.ResultCallback
    public void onFailure(int code, String message) {
        // Failures are only logged; nothing is shown to the user and no state changes.
        LogUtils.log(AppStringDecoder.decode(-119896034657485L) + message);
    }
}
