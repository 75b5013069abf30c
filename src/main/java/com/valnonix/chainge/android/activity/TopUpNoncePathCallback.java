package com.valnonix.chainge.android.activity;

import app.callback2.ResultCallback;
import strings.AppStringDecoder;
import app.util.JsonUtils;
import app.util.LogUtils;
import app.util.TransactionSigner;

import android.content.Intent;
import android.os.Bundle;

import com.valnonix.chainge.android.entity.OrderSubmitItemRequest;
import com.valnonix.chainge.android.entity.OrderSubmitRequest;
import com.valnonix.chainge.android.entity.SolanaAccountModel;
import com.valnonix.chainge.android.entity.TransactionTaskVoList;

import java.util.List;

import wallet.core.jni.HDWallet;

/**
 * Handles the task list for a top-up order. It either sends the user to the gas screen or builds
 * the order items and submits them.
 */
class TopUpNoncePathCallback implements ResultCallback<TransactionTaskVoList> {

    final HDWallet val$hdWallet;

    final SolanaAccountModel val$solanaAccount;

    final TopUpActivity this$TopUpActivity;

    final String val$walletAddress;

    TopUpNoncePathCallback(TopUpActivity this$TopUpActivity, String str, HDWallet hDWallet, SolanaAccountModel solanaAccountModel) {
        this.this$TopUpActivity = this$TopUpActivity;
        this.val$walletAddress = str;
        this.val$hdWallet = hDWallet;
        this.val$solanaAccount = solanaAccountModel;
    }

    @Override
    public void onSuccess(TransactionTaskVoList response) {
        // When gas is needed, no order is built. SendGasNeededActivity gets the gas list as JSON
        // and the wallet address, and its result returns under request code 2004.
        if (response.isNeedGas()) {
            Bundle bundle = new Bundle();
            bundle.putString(AppStringDecoder.decode(-149819071808717L), JsonUtils.toJsonString(response.getGasVoList()));
            Intent intent = new Intent();
            bundle.putString(AppStringDecoder.decode(-149913561089229L), this.val$walletAddress);
            intent.putExtra(AppStringDecoder.decode(-116996931732685L), bundle);
            intent.setClass(this.this$TopUpActivity, SendGasNeededActivityOLD.class);
            this.this$TopUpActivity.startActivityForResult(intent, 2004);
            return;
        }
        OrderSubmitRequest request = new OrderSubmitRequest();
        request.setChain(AppStringDecoder.decode(-157416868955341L));
        request.setSymbol(AppStringDecoder.decode(-157434048824525L));
        request.setOrderType(28);
        request.setTempOrderId(response.getTempOrderId());
        // If the item list comes back null, nothing is submitted and nothing is reported.
        List<OrderSubmitItemRequest> itemRequestList = TransactionSigner.signTasks(this.this$TopUpActivity, this.val$hdWallet, response.getTaskVoList(), this.val$solanaAccount);
        if (itemRequestList != null) {
            request.setTaskList(itemRequestList);
            this.this$TopUpActivity.submitNonceAccount(request);
        }
    }

    @Override
    public void onFailure(int code, String msg) {
        LogUtils.log(AppStringDecoder.decode(-157451228693709L) + msg);
    }
}
