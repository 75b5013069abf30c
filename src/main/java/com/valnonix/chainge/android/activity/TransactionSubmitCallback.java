/*
 * Handles the task list for a nonce-account order on BLPPayNowActivity by either sending the user
 * to top up gas or signing each task and submitting the order. The wallet and account passed at
 * construction are used only for signing. The tempOrderId given at construction travels to the gas
 * screen so the order can resume later.
 */
package com.valnonix.chainge.android.activity;

import app.util.TransactionSigner;
import app.callback2.ResultCallback;

import strings.AppStringDecoder;

import app.util.ToastUtils;
import app.util.JsonUtils;

import android.content.Intent;
import android.os.Bundle;

import com.valnonix.chainge.android.entity.OrderSubmitItemRequest;
import com.valnonix.chainge.android.entity.OrderSubmitRequest;
import com.valnonix.chainge.android.entity.SolanaAccountModel;
import com.valnonix.chainge.android.entity.TaskVo;
import com.valnonix.chainge.android.entity.TransactionTaskVoList;

import java.util.List;

import wallet.core.jni.HDWallet;

class TransactionSubmitCallback implements ResultCallback<TransactionTaskVoList> {
    final BLPPayNowActivity payNowActivity;
    final HDWallet wallet;
    final SolanaAccountModel solanaAccount;
    final String tempOrderId;

    TransactionSubmitCallback(BLPPayNowActivity activity, String tempOrderId, HDWallet wallet, SolanaAccountModel solanaAccount) {
        payNowActivity = activity;
        this.tempOrderId = tempOrderId;
        this.wallet = wallet;
        this.solanaAccount = solanaAccount;
    }

    @Override
    public void onSuccess(TransactionTaskVoList t) {
        // Unlike BLPPayNowTaskCallback, a fresh bundle is built here that also carries
        // tempOrderId, and request code 2004 marks the return.
        if (t.isNeedGas()) {
            Bundle bundle = new Bundle();
            bundle.putString(AppStringDecoder.decode(-149819071808717L), JsonUtils.toJsonString(t.getGasVoList()));
            Intent intent = new Intent();
            bundle.putString(AppStringDecoder.decode(-149913561089229L), tempOrderId);
            intent.putExtra(AppStringDecoder.decode(-116996931732685L), bundle);
            intent.setClass(payNowActivity, SendGasNeededActivityOLD.class);
            payNowActivity.startActivityForResult(intent, 2004);
        } else {
            // Chain, symbol and order type 28 are fixed for this kind of order, and the temp order
            // id comes from the response rather than from the constructor field.
            OrderSubmitRequest orderSubmitRequest = new OrderSubmitRequest();
            orderSubmitRequest.setChain(AppStringDecoder.decode(-25501243425997L));
            orderSubmitRequest.setSymbol(AppStringDecoder.decode(-25518423295181L));
            orderSubmitRequest.setOrderType(28);
            orderSubmitRequest.setTempOrderId(t.getTempOrderId());
            List<TaskVo> list = t.getTaskVoList();
            // A null result from signTasks stops the submission, and this callback then sends no
            // order and shows no message.
            List<OrderSubmitItemRequest> itemsList = TransactionSigner.signTasks(payNowActivity, wallet, list, solanaAccount);
            if (itemsList != null) {
                orderSubmitRequest.setTaskList(itemsList);
                payNowActivity.submitNonceAccountOrder(orderSubmitRequest);
            }
        }
    }

    @Override
    public void onFailure(int errorCode, String errorMS) {
        // Unlike its sibling callbacks, this toast leaves out the error code.
        ToastUtils.showToast(AppStringDecoder.decode(-25535603164365L) + errorMS);
    }
}
