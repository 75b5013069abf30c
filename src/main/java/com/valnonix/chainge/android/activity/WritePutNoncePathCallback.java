/*
 * Handles the transaction-task response for a write-put order. If gas is needed, it opens the gas
 * screen under request code 2004 with the gas list and sender address in a bundle. Otherwise it
 * builds an order-submit request with order type 28 and the temp order id, signs the tasks with
 * the wallet and account, and passes the request to submitSolanaOrder when signing returns a list.
 * Failures are only logged.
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

import strings.AppStringDecoder;
import app.util.JsonUtils;
import app.util.LogUtils;
import wallet.core.jni.HDWallet;

class WritePutNoncePathCallback implements ResultCallback<TransactionTaskVoList> {

    final WritePutOptionsActivity activity;

    final String address;

    final HDWallet wallet;

    final SolanaAccountModel solanaAccount;

    WritePutNoncePathCallback(WritePutOptionsActivity activity, String address, HDWallet wallet, SolanaAccountModel solanaAccount) {
        this.activity = activity;
        this.address = address;
        this.wallet = wallet;
        this.solanaAccount = solanaAccount;
    }

    @Override
    public void onSuccess(TransactionTaskVoList response) {
        if (response.isNeedGas()) {
            // A new Bundle is built here instead of reusing the activity's intent bundle, so only
            // the gas list and address travel with it.
            Bundle bundle = new Bundle();
            bundle.putString(AppStringDecoder.decode(-149819071808717L), JsonUtils.toJsonString(response.getGasVoList()));
            Intent intent = new Intent();
            bundle.putString(AppStringDecoder.decode(-149913561089229L), address);
            intent.putExtra(AppStringDecoder.decode(-116996931732685L), bundle);
            intent.setClass(activity, SendGasNeededActivityOLD.class);
            activity.startActivityForResult(intent, 2004);
        } else {
            OrderSubmitRequest request = new OrderSubmitRequest();
            // The chain and symbol come from fixed encoded constants, not from the response.
            request.setChain(AppStringDecoder.decode(-177276797732045L));
            request.setSymbol(AppStringDecoder.decode(-177293977601229L));
            request.setOrderType(28);
            request.setTempOrderId(response.getTempOrderId());
            List<TaskVo> taskVoList = response.getTaskVoList();
            List<OrderSubmitItemRequest> taskList = TransactionSigner.signTasks(activity, this.wallet, taskVoList, solanaAccount);
            // A null result from signTasks ends handling here: nothing is submitted and the submit
            // control is left unchanged.
            if (taskList != null) {
                // The submit control is disabled only once there are signed tasks to send, just
                // before the request goes out.
                activity.setSubmitEnabled(false);
                request.setTaskList(taskList);
                activity.submitSolanaOrder(request);
            }
        }
    }

    @Override
    public void onFailure(int nonResponsiveReason, String message) {
        // Only the message is logged; the reason code is dropped and nothing is shown to the user.
        LogUtils.logError(AppStringDecoder.decode(-177311157470413L) + message);
    }
}
