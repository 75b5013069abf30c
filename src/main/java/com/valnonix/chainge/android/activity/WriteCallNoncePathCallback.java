/*
 * Takes the task list returned for a write-call nonce request from WriteCallOptionsActivity and
 * either hands off to a gas screen or signs and submits the tasks. If the reply needs gas, the gas
 * list and password go to SendGasNeededActivityOLD for a result. Otherwise an order is built
 * around the reply's temporary order id, its tasks are signed by TransactionSigner with the held
 * wallet and account model, and the signed items go to submitSolanaNonce.
 */
package com.valnonix.chainge.android.activity;

import app.util.TransactionSigner;
import android.content.Intent;
import android.os.Bundle;

import app.callback2.ResultCallback;
import strings.AppStringDecoder;
import app.util.JsonUtils;

import com.valnonix.chainge.android.entity.OrderSubmitItemRequest;
import com.valnonix.chainge.android.entity.OrderSubmitRequest;
import com.valnonix.chainge.android.entity.SolanaAccountModel;
import com.valnonix.chainge.android.entity.TaskVo;
import com.valnonix.chainge.android.entity.TransactionTaskVoList;

import java.util.List;

import wallet.core.jni.HDWallet;

class WriteCallNoncePathCallback implements ResultCallback<TransactionTaskVoList> {
    final WriteCallOptionsActivity activity;
    final SolanaAccountModel accountModel;
    final String password;
    final HDWallet wallet;

    /**
     * Password, wallet and account are captured when the request is made because both the gas
     * hand-off and signing need them after the reply returns.
     */
    WriteCallNoncePathCallback(WriteCallOptionsActivity writeCallOptionsActivity, String password, HDWallet hDWallet, SolanaAccountModel solanaAccountModel) {
        this.activity = writeCallOptionsActivity;
        this.password = password;
        this.wallet = hDWallet;
        this.accountModel = solanaAccountModel;
    }

    @Override
    public void onSuccess(TransactionTaskVoList transactionTaskVoList) {
        // When gas is needed nothing is submitted here. The gas list and password go to the gas
        // screen, whose result returns under request code 2004.
        if (transactionTaskVoList.isNeedGas()) {
            Bundle bundle = new Bundle();
            bundle.putString(AppStringDecoder.decode(-149819071808717L), JsonUtils.toJsonString(transactionTaskVoList.getGasVoList()));
            Intent intent = new Intent();
            bundle.putString(AppStringDecoder.decode(-149913561089229L), this.password);
            intent.putExtra(AppStringDecoder.decode(-116996931732685L), bundle);
            intent.setClass(this.activity, SendGasNeededActivityOLD.class);
            this.activity.startActivityForResult(intent, 2004);
            return;
        }
        OrderSubmitRequest orderSubmitRequest = new OrderSubmitRequest();
        orderSubmitRequest.setChain(AppStringDecoder.decode(-174334745134285L));
        orderSubmitRequest.setSymbol(AppStringDecoder.decode(-174351925003469L));
        // Chain, symbol and order type 28 are the same for every order this callback builds; only
        // the temporary order id and task list come from the reply.
        orderSubmitRequest.setOrderType(28);
        orderSubmitRequest.setTempOrderId(transactionTaskVoList.getTempOrderId());
        List<TaskVo> taskVoList = transactionTaskVoList.getTaskVoList();
        List<OrderSubmitItemRequest> buildOrderItems = TransactionSigner.signTasks(this.activity, this.wallet, taskVoList, this.accountModel);
        // A null result from signTasks ends the flow quietly: nothing is submitted and the submit
        // button keeps its current state.
        if (buildOrderItems != null) {
            // Submit is disabled before the order is sent; this callback never enables it again.
            this.activity.setSubmitEnabled(false);
            orderSubmitRequest.setTaskList(buildOrderItems);
            this.activity.submitSolanaNonce(orderSubmitRequest);
        }
    }

    @Override
    public void onFailure(int code, String message) {
        // Failure passes only a decoded prefix and the message to parseJsonObject; the code is
        // left out and the submit state is untouched.
        JsonUtils.parseJsonObject(AppStringDecoder.decode(-174369104872653L) + message);
    }
}
