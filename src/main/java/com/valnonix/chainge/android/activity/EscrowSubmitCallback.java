/*
 * Receives the transaction tasks for an escrow release and either routes to a gas screen or signs
 * and submits the order. When the result needs gas, it bundles the gas list as JSON together with
 * orderInfo and starts SendGasNeededActivityOLD under request code 2004. Otherwise it builds an
 * OrderSubmitRequest of order type 28 carrying the temporary order id, signs the tasks with the
 * held wallet and Solana account, and passes the request to the activity. A failure only shows a
 * toast.
 */
package com.valnonix.chainge.android.activity;

import app.util.TransactionSigner;
import strings.AppStringDecoder;

import app.callback2.ResultCallback;

import android.content.Intent;
import android.os.Bundle;

import com.valnonix.chainge.android.entity.OrderSubmitItemRequest;
import com.valnonix.chainge.android.entity.OrderSubmitRequest;
import com.valnonix.chainge.android.entity.SolanaAccountModel;
import com.valnonix.chainge.android.entity.TaskVo;
import com.valnonix.chainge.android.entity.TransactionTaskVoList;

import java.util.List;

import wallet.core.jni.HDWallet;
import app.util.ToastUtils;

class EscrowSubmitCallback implements ResultCallback<TransactionTaskVoList> {
    final EscrowReleaseFundsActivity owner;
    final String orderInfo;
    final HDWallet wallet;
    final SolanaAccountModel solanaAccount;

    EscrowSubmitCallback(EscrowReleaseFundsActivity owner, String orderInfo, HDWallet wallet, SolanaAccountModel solanaAccount) {
        this.owner = owner;
        this.orderInfo = orderInfo;
        this.wallet = wallet;
        this.solanaAccount = solanaAccount;
    }

    @Override
    public void onSuccess(TransactionTaskVoList result) {
        // 判断是否需要手续费
        if (result.isNeedGas()) {
            Bundle mBundle3 = new Bundle();
            mBundle3.putString(AppStringDecoder.decode(-149819071808717L),
                    app.util.JsonUtils.toJsonString(result.getGasVoList()));
            Intent intent1 = new Intent();
            mBundle3.putString(AppStringDecoder.decode(-149913561089229L),
                    orderInfo);
            // The gas list and orderInfo travel together inside one nested Bundle, which is the
            // single extra on the intent.
            intent1.putExtra(AppStringDecoder.decode(-116996931732685L),
                    mBundle3);
            intent1.setClass(owner, SendGasNeededActivityOLD.class);
            owner.startActivityForResult(intent1, 2004);
            // Returning here keeps the signing path from running while gas is still owed; the
            // result of the gas screen comes back to the activity under code 2004.
            return;
        }

        OrderSubmitRequest orderSubmitRequest = new OrderSubmitRequest();
        orderSubmitRequest.setChain(AppStringDecoder.decode(-75670756410573L));
        orderSubmitRequest.setSymbol(AppStringDecoder.decode(-75687936279757L));
        orderSubmitRequest.setOrderType(28);
        orderSubmitRequest.setTempOrderId(result.getTempOrderId());

        List<TaskVo> taskVoList = result.getTaskVoList();
        List<OrderSubmitItemRequest> items = TransactionSigner.signTasks(owner, wallet, taskVoList, solanaAccount);

        // A null list from signTasks skips submission and leaves the submit state unchanged;
        // otherwise the submit state is set to false before the request is handed to
        // submitCreateNonceAccount.
        if (items != null) {
            owner.setSubmitEnabled(false);
            orderSubmitRequest.setTaskList(items);
            owner.submitCreateNonceAccount(orderSubmitRequest);
        }
    }

    @Override
    public void onFailure(int errorCode, String message) {
        ToastUtils.showToast(AppStringDecoder.decode(-75705116148941L) + message);
    }
}
