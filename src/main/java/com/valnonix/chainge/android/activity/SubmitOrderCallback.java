/*
 * Continues an escrow order submission once the server has returned its transaction tasks. If gas
 * is needed, the gas list and the password given at construction go to the gas screen with request
 * code 0x07D4 (2004). Otherwise it builds an order request with a fixed chain and symbol and order
 * type 28, and has TransactionSigner.signTasks sign the tasks with this callback's wallet and
 * account. The signed list then goes to the activity's createNonceAccount.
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
import app.util.JsonUtils;
import app.util.ToastUtils;

class SubmitOrderCallback implements ResultCallback<TransactionTaskVoList> {
    @Override
    public void onSuccess(TransactionTaskVoList data) {
        if (data.isNeedGas()) {
            Bundle bundle = new Bundle();
            bundle.putString(AppStringDecoder.decode(-149819071808717L), JsonUtils.toJsonString(data.getGasVoList()));

            Intent intent = new Intent();
            // The password is put into the same bundle as the gas list, and that bundle then
            // becomes a single intent extra.
            bundle.putString(AppStringDecoder.decode(-149913561089229L), password);

            intent.putExtra(AppStringDecoder.decode(-116996931732685L), bundle);
            intent.setClass(activity, SendGasNeededActivityOLD.class);
            activity.startActivityForResult(intent, 0x07D4);
        } else {
            OrderSubmitRequest request = new OrderSubmitRequest();
            request.setChain(AppStringDecoder.decode(-64417942095053L));
            request.setSymbol(AppStringDecoder.decode(-64435121964237L));
            request.setOrderType(28);
            // The temporary order id from this reply ties the submitted request to the tasks the
            // server returned.
            request.setTempOrderId(data.getTempOrderId());

            List<TaskVo> taskVoList = data.getTaskVoList();
            List<OrderSubmitItemRequest> requestList = TransactionSigner.signTasks(activity, wallet, taskVoList, account);
            // When signTasks returns null, nothing is submitted and the action stays enabled.
            if (requestList != null) {
                // The action is disabled before the request is handed on, so the user cannot start
                // a second submission while this one runs.
                activity.setActionEnabled(false);
                request.setTaskList(requestList);
                activity.createNonceAccount(request);
            }
        }
    }

    SubmitOrderCallback(EscrowAcceptOrCancelActivity activity, String password, HDWallet wallet, SolanaAccountModel account) {
        this.activity = activity;
        this.password = password;
        this.wallet = wallet;
        this.account = account;
    }

    final EscrowAcceptOrCancelActivity activity;
    final String password;
    final HDWallet wallet;
    final SolanaAccountModel account;

    @Override
    public void onFailure(int code, String message) {
        // Failure only shows a toast with the message. It does not hide loading or re-enable the
        // action.
        ToastUtils.showToast(AppStringDecoder.decode(-64452301833421L) + message);
    }
}
