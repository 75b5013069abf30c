/*
 * Turns a transaction-task response into a signed order on the gas-needed screen. It builds an
 * OrderSubmitRequest with a fixed chain, symbol and order type 28 and attaches the response's
 * temporary order id. It then signs the task list with the held wallet and Solana account and
 * submits it through submitSolanaNonceAccount.
 */
package com.valnonix.chainge.android.activity;

import app.callback2.ResultCallback;

import com.valnonix.chainge.android.entity.OrderSubmitItemRequest;
import com.valnonix.chainge.android.entity.OrderSubmitRequest;
import com.valnonix.chainge.android.entity.SolanaAccountModel;
import com.valnonix.chainge.android.entity.TaskVo;
import com.valnonix.chainge.android.entity.TransactionTaskVoList;

import java.util.List;

import strings.AppStringDecoder;
import app.util.JsonUtils;
import app.util.TransactionSigner;
import wallet.core.jni.HDWallet;
import app.util.LogUtils;

class SendGasNoncePathCallback implements ResultCallback<TransactionTaskVoList> {
    final SendGasNeededActivityOLD oldActivity;
    final HDWallet wallet;
    final SolanaAccountModel account;

    @Override // app.callback2.ResultCallback
    public void onFailure(int code, String message) {
        // Failures are only logged; the screen keeps its state and shows nothing.
        LogUtils.log(AppStringDecoder.decode(-149320855602381L) + message);
    }

    @Override // app.callback2.ResultCallback
    public void onSuccess(TransactionTaskVoList transactionTaskVoList) {
        OrderSubmitRequest orderSubmitRequest = new OrderSubmitRequest();
        orderSubmitRequest.setChain(AppStringDecoder.decode(-149286495864013L));
        orderSubmitRequest.setSymbol(AppStringDecoder.decode(-149303675733197L));
        orderSubmitRequest.setOrderType(28);
        // The temporary order id is copied from the response, so the submitted order carries the
        // id the server returned.
        orderSubmitRequest.setTempOrderId(transactionTaskVoList.getTempOrderId());
        List<TaskVo> taskVoList = transactionTaskVoList.getTaskVoList();
        // Signing uses the activity as its context; a null result means nothing is submitted and
        // the submit control stays as it was.
        List<OrderSubmitItemRequest> taskList = TransactionSigner.signTasks(this.oldActivity, this.wallet, taskVoList, this.account);
        if (taskList != null) {
            this.oldActivity.setSubmitEnabled(false);
            orderSubmitRequest.setTaskList(taskList);
            this.oldActivity.submitSolanaNonceAccount(orderSubmitRequest);
        }
    }

    SendGasNoncePathCallback(SendGasNeededActivityOLD sendGasNeededActivityOLD, HDWallet hDWallet, SolanaAccountModel solanaAccountModel) {
        this.oldActivity = sendGasNeededActivityOLD;
        this.wallet = hDWallet;
        this.account = solanaAccountModel;
    }
}
