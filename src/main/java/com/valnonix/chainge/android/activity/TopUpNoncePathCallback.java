/*
 * Continues a top-up once the server returns transaction tasks for a wallet. If gas is needed, it
 * opens the gas screen with the gas list as JSON and the wallet address, under request code 2004.
 * Otherwise it signs every task with the HD wallet and Solana account and submits a nonce-account
 * order built from the signed items. Failures are only logged.
 */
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

class TopUpNoncePathCallback implements ResultCallback<TransactionTaskVoList> {

    final HDWallet hdWallet;

    final SolanaAccountModel solanaAccount;

    final TopUpActivity activity;

    final String walletAddress;

    TopUpNoncePathCallback(TopUpActivity activity, String str, HDWallet hDWallet, SolanaAccountModel solanaAccountModel) {
        this.activity = activity;
        this.walletAddress = str;
        this.hdWallet = hDWallet;
        this.solanaAccount = solanaAccountModel;
    }

    @Override
    public void onSuccess(TransactionTaskVoList response) {
        // The gas check comes first, and the return stops any signing or submission in that case.
        if (response.isNeedGas()) {
            Bundle bundle = new Bundle();
            bundle.putString(AppStringDecoder.decode(-149819071808717L), JsonUtils.toJsonString(response.getGasVoList()));
            Intent intent = new Intent();
            bundle.putString(AppStringDecoder.decode(-149913561089229L), this.walletAddress);
            intent.putExtra(AppStringDecoder.decode(-116996931732685L), bundle);
            intent.setClass(this.activity, SendGasNeededActivityOLD.class);
            this.activity.startActivityForResult(intent, 2004);
            return;
        }
        // Order type 28 with a fixed chain and symbol, and the temp order id is copied from the
        // response.
        OrderSubmitRequest request = new OrderSubmitRequest();
        request.setChain(AppStringDecoder.decode(-157416868955341L));
        request.setSymbol(AppStringDecoder.decode(-157434048824525L));
        request.setOrderType(28);
        request.setTempOrderId(response.getTempOrderId());
        List<OrderSubmitItemRequest> itemRequestList = TransactionSigner.signTasks(this.activity, this.hdWallet, response.getTaskVoList(), this.solanaAccount);
        // A null list from signing means nothing is submitted and no error is shown here.
        if (itemRequestList != null) {
            request.setTaskList(itemRequestList);
            this.activity.submitNonceAccount(request);
        }
    }

    @Override
    public void onFailure(int code, String msg) {
        LogUtils.log(AppStringDecoder.decode(-157451228693709L) + msg);
    }
}
