package com.valnonix.chainge.android.activity;

import strings.AppStringDecoder;

import app.callback2.ResultCallback;
import app.util.TransactionSigner;
import app.util.JsonUtils;
import app.util.LogUtils;

import android.content.Intent;
import android.os.Bundle;

import com.valnonix.chainge.android.entity.OrderSubmitItemRequest;
import com.valnonix.chainge.android.entity.OrderSubmitRequest;
import com.valnonix.chainge.android.entity.SolanaAccountModel;
import com.valnonix.chainge.android.entity.TaskVo;
import com.valnonix.chainge.android.entity.TransactionTaskVoList;

import java.util.List;

import wallet.core.jni.HDWallet;

/**
 * Receives the server's task list for this order. It either sends the user to top up gas, or
 * builds the order items and submits them.
 */
class CancelOptionsNoncePathCallback implements ResultCallback<TransactionTaskVoList> {
    final CancelOptionsActivity activity;
    final String walletAddress;
    final HDWallet wallet;
    final SolanaAccountModel solanaAccount;

    @Override
    public void onSuccess(TransactionTaskVoList transactionTaskVoList) {
        // When gas is needed, nothing is submitted here. The gas list and wallet address go to
        // SendGasNeededActivity, and its result comes back to the activity under request code
        // 2004.
        if (transactionTaskVoList.isNeedGas()) {
            // need send gas to execute
            Bundle bundleTrade = new Bundle();
            bundleTrade.putString(AppStringDecoder.decode(-149819071808717L), JsonUtils.toJsonString(transactionTaskVoList.getGasVoList()));
            Intent intent = new Intent();
            bundleTrade.putString(AppStringDecoder.decode(-149913561089229L), walletAddress);
            intent.putExtra(AppStringDecoder.decode(-116996931732685L), bundleTrade);
            intent.setClass(activity, SendGasNeededActivityOLD.class);
            activity.startActivityForResult(intent, 2004);
            return;
        }

        OrderSubmitRequest orderSubmitRequest = new OrderSubmitRequest();
        orderSubmitRequest.setChain(AppStringDecoder.decode(-29770440918221L));
        orderSubmitRequest.setSymbol(AppStringDecoder.decode(-29787620787405L));
        orderSubmitRequest.setOrderType(28);
        orderSubmitRequest.setTempOrderId(transactionTaskVoList.getTempOrderId());
        List<TaskVo> taskVoList = transactionTaskVoList.getTaskVoList();
        List<OrderSubmitItemRequest> orderItems = TransactionSigner.signTasks(activity, wallet, taskVoList, solanaAccount);
        // A null item list stops the submit and leaves the confirm button as it was. Confirm is
        // disabled before submitting so a second tap cannot start another submit.
        if (orderItems != null) {
            activity.setConfirmEnabled(false);
            orderSubmitRequest.setTaskList(orderItems);
            activity.submitSolanaCreateNonceAccount2(orderSubmitRequest);
        }
    }

    CancelOptionsNoncePathCallback(CancelOptionsActivity cancelOptionsActivity, String addressStr, HDWallet selectedWallet, SolanaAccountModel solanaAccount2) {
        this.activity = cancelOptionsActivity;
        this.walletAddress = addressStr;
        this.wallet = selectedWallet;
        this.solanaAccount = solanaAccount2;
    }

    /**
     * Failure only logs the message. The confirm button is not re-enabled here.
     */
    @Override
    public void onFailure(int code, String message) {
        LogUtils.logError(AppStringDecoder.decode(-29804800656589L) + message);
    }
}
