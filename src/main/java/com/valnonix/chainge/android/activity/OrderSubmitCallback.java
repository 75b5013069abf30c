/*
 * Continues escrow confirmation once the server returns transaction tasks. If gas is needed, the
 * gas list and address go to the gas screen under request 2004. Otherwise every task is signed
 * locally with the wallet and Solana account, and the signed list is handed to the activity's
 * createNonceAccount inside an order request.
 */
package com.valnonix.chainge.android.activity;

import app.util.TransactionSigner;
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

import strings.AppStringDecoder;
import app.util.JsonUtils;
import app.util.ToastUtils;

class OrderSubmitCallback implements ResultCallback<TransactionTaskVoList> {

    @Override
    public void onSuccess(TransactionTaskVoList result) {
        // 如果需要Gas，则跳转到发送Gas页面
        if (result.isNeedGas()) {
            Bundle bundle = new Bundle();
            // The gas list travels as a JSON string. It sits with the address in a bundle, stored
            // under the same intent key that the other confirmation callbacks use.
            bundle.putString(AppStringDecoder.decode(-149819071808717L), JsonUtils.toJsonString(result.getGasVoList()));
            Intent intent = new Intent();
            bundle.putString(AppStringDecoder.decode(-149913561089229L), address);
            intent.putExtra(AppStringDecoder.decode(-116996931732685L), bundle);
            intent.setClass(activity, SendGasNeededActivityOLD.class);
            activity.startActivityForResult(intent, 2004);
        }
        // 否则直接提交订单
        else {
            OrderSubmitRequest request = new OrderSubmitRequest();
            request.setChain(AppStringDecoder.decode(-68214693184717L));
            request.setSymbol(AppStringDecoder.decode(-68231873053901L));
            // Chain and symbol are fixed decoded strings, and the order type is always 28 for this
            // request.
            request.setOrderType(28);
            request.setTempOrderId(result.getTempOrderId());
            List<TaskVo> taskList = result.getTaskVoList();
            List<OrderSubmitItemRequest> list = TransactionSigner.signTasks(activity, wallet, taskList, accountModel);
            // If signing returns null, nothing is submitted and the confirm button keeps its
            // state. Otherwise confirm is disabled before the nonce-account step.
            if (list != null) {
                activity.setConfirmEnabled(false);
                request.setTaskList(list);
                activity.createNonceAccount(request);
            }
        }
    }

    @Override
    public void onFailure(int code, String msg) {
        // Only a decoded prefix and the message are shown. The code is left out and confirm is not
        // touched.
        ToastUtils.showToast(AppStringDecoder.decode(-68249052923085L) + msg);
    }

    final EscrowConfirmActivity activity;
    final String address;
    final HDWallet wallet;
    final SolanaAccountModel accountModel;

    OrderSubmitCallback(EscrowConfirmActivity activity, String address, HDWallet wallet, SolanaAccountModel accountModel) {
        this.activity = activity;
        this.address = address;
        this.wallet = wallet;
        this.accountModel = accountModel;
    }
}
