/*
 * Takes the task list for a claim-rewards order and either sends the user to top up gas or signs
 * each task with the held HD wallet and submits the signed list. The temp order id, wallet and
 * Solana account are final fields set at construction and cannot change for the life of the
 * instance. Submission goes back through ClaimRewardsActivity.submitSolanaNonceAccount.
 */
package com.valnonix.chainge.android.activity;

import app.util.TransactionSigner;
import app.callback2.ResultCallback;

import android.content.Intent;
import android.os.Bundle;

import strings.AppStringDecoder;
import app.util.JsonUtils;
import app.util.ToastUtils;

import com.valnonix.chainge.android.entity.OrderSubmitItemRequest;
import com.valnonix.chainge.android.entity.OrderSubmitRequest;
import com.valnonix.chainge.android.entity.SolanaAccountModel;
import com.valnonix.chainge.android.entity.TaskVo;
import com.valnonix.chainge.android.entity.TransactionTaskVoList;

import java.util.List;

import wallet.core.jni.HDWallet;

class ClaimRewardsTaskCallback implements ResultCallback<TransactionTaskVoList> {

    final ClaimRewardsActivity rewardsActivity;
    final String tempOrderId;
    final HDWallet hdWallet;
    final SolanaAccountModel solanaAccount;

    @Override
    public void onSuccess(TransactionTaskVoList result) {
        if (result.isNeedGas()) {
            Bundle b = new Bundle();
            b.putString(AppStringDecoder.decode(-149819071808717L), JsonUtils.toJsonString(result.getGasVoList()));
            Intent intent = new Intent();
            // Uses the temp order id given to the constructor, while the signing branch below
            // takes it from the reply.
            b.putString(AppStringDecoder.decode(-149913561089229L), tempOrderId);
            intent.putExtra(AppStringDecoder.decode(-116996931732685L), b);
            intent.setClass(rewardsActivity, SendGasNeededActivityOLD.class);
            rewardsActivity.startActivityForResult(intent, 2004);
        } else {
            OrderSubmitRequest request1 = new OrderSubmitRequest();
            request1.setChain(AppStringDecoder.decode(-37651705906381L));
            request1.setSymbol(AppStringDecoder.decode(-37668885775565L));
            // Chain, symbol and order type are fixed for every submission from this callback. Only
            // the temp order id and the signed tasks vary.
            request1.setOrderType(28);
            request1.setTempOrderId(result.getTempOrderId());
            List<TaskVo> taskVoList = result.getTaskVoList();
            List<OrderSubmitItemRequest> taskList = TransactionSigner.signTasks(rewardsActivity, hdWallet, taskVoList, solanaAccount);
            // When signing yields null, nothing is submitted and the submit control keeps its
            // current state. Otherwise the control is disabled before the request goes out.
            if (taskList != null) {
                rewardsActivity.setSubmitEnabled(false);
                request1.setTaskList(taskList);
                rewardsActivity.submitSolanaNonceAccount(request1);
            }
        }
    }

    ClaimRewardsTaskCallback(ClaimRewardsActivity activity, String val, HDWallet hdw, SolanaAccountModel acc) {
        this.rewardsActivity=activity;
        this.tempOrderId=val;
        this.hdWallet=hdw;
        this.solanaAccount=acc;
    }

    @Override
    public void onFailure(int code, String message) {
        ToastUtils.showToast(AppStringDecoder.decode(-37686065644749L) + message);
    }
}
