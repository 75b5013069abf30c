/*
 * Handles the gas and task check made before a Solana nonce account is created during an escrow
 * cancellation. If the response needs gas, the gas list and address are bundled and
 * SendGasNeededActivityOLD is started for result with request code 2004. Otherwise the returned
 * tasks are signed with the held HDWallet and Solana account. The signed items then go to the
 * activity's createSolanaNonceAccount as an order submission.
 */
package com.valnonix.chainge.android.activity;

import app.util.TransactionSigner;
import app.callback2.ResultCallback;
import strings.AppStringDecoder;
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

class EscrowCancelNoncePathCallback implements ResultCallback<TransactionTaskVoList> {
    final EscrowCancelActivity activity;

    final String address;

    final HDWallet wallet;

    final SolanaAccountModel solanaAccount;

    @Override
    public void onSuccess(TransactionTaskVoList result) {
        if (result.isNeedGas()) {// 判断是否需要充值gas
            Bundle bundle = new Bundle();
            bundle.putString(AppStringDecoder.decode(-149819071808717L), JsonUtils.toJsonString(result.getGasVoList()));
            Intent orderIntent = new Intent();
            bundle.putString(AppStringDecoder.decode(-149913561089229L), address);
            // The bundle is nested inside the intent under one key rather than spread as separate
            // extras, the same shape the other gas checks use.
            orderIntent.putExtra(AppStringDecoder.decode(-116996931732685L), bundle);
            orderIntent.setClass(activity, SendGasNeededActivityOLD.class);
            activity.startActivityForResult(orderIntent, 2004);
        } else {
            // Chain, symbol and order type 28 are fixed here. Only the temp order id and the
            // signed tasks come from the response.
            OrderSubmitRequest request = new OrderSubmitRequest();
            request.setChain(AppStringDecoder.decode(-66595490514125L));
            request.setSymbol(AppStringDecoder.decode(-66612670383309L));
            request.setOrderType(28);
            request.setTempOrderId(result.getTempOrderId());
            List<TaskVo> taskList = result.getTaskVoList();
            List<OrderSubmitItemRequest> itemList =
                    TransactionSigner.signTasks(activity, wallet, taskList, solanaAccount);
            // A null list from signTasks stops the flow: the action control is not disabled and no
            // request is sent.
            if (itemList != null) {
                // Disabling the action before submitting keeps a second tap from sending another
                // nonce-account request while this one runs.
                activity.setActionEnabled(false);
                request.setTaskList(itemList);
                activity.createSolanaNonceAccount(request);
            }
        }
    }

    EscrowCancelNoncePathCallback(EscrowCancelActivity activity,
                         String address, HDWallet wallet, SolanaAccountModel solanaAccount) {
        this.activity = activity;
        this.address = address;
        this.wallet = wallet;
        this.solanaAccount = solanaAccount;
    }

    @Override
    public void onFailure(int error, String message) {
        JsonUtils.parseJsonObject(AppStringDecoder.decode(-66629850252493L) + message);
    }
}
