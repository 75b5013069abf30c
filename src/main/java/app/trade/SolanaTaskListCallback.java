/*
 * Handles the task list returned for a Solana request. When gas is needed, it opens the gas-needed
 * screen with request code 2004, passing the gas list and the createSolana string. Otherwise it
 * signs each task with the HD wallet and Solana account and submits a SOL order through
 * submitDexSwap.
 */
package app.trade;

import app.callback2.ResultCallback;
import app.util.JsonUtils;
import app.util.LogUtils;
import app.util.TransactionSigner;

import android.content.Intent;
import android.os.Bundle;

import com.valnonix.chainge.android.activity.SendGasNeededActivityOLD;
import com.valnonix.chainge.android.entity.OrderSubmitItemRequest;
import com.valnonix.chainge.android.entity.OrderSubmitRequest;
import com.valnonix.chainge.android.entity.SolanaAccountModel;
import com.valnonix.chainge.android.entity.TaskVo;
import com.valnonix.chainge.android.entity.TransactionTaskVoList;

import java.util.List;

import wallet.core.jni.HDWallet;
import strings.AppStringDecoder;

class SolanaTaskListCallback implements ResultCallback<TransactionTaskVoList> {

    final DexSwapFragment owner;
    /**
     * Forwarded as is into the gas screen's Bundle; it is not used on the no-gas path.
     */
    final String createSolana;
    final HDWallet wallet;
    final SolanaAccountModel solanaAccount;
    SolanaTaskListCallback(DexSwapFragment fragment,String createSolana,HDWallet wallet,SolanaAccountModel solanaAccount) {
        owner = fragment;
        this.createSolana=createSolana;
        this.wallet=wallet;
        this.solanaAccount=solanaAccount;
    }

    @Override
    public void onSuccess(TransactionTaskVoList transactionTasks) {
        if (transactionTasks.isNeedGas()) {
            // 处理需要Gas的逻辑
            Bundle bundle = new Bundle();
            String gasList = JsonUtils.toJsonString(transactionTasks.getGasVoList());
            bundle.putString(AppStringDecoder.decode(-149819071808717L), gasList);
            Intent intent = new Intent();
            bundle.putString(AppStringDecoder.decode(-149913561089229L), createSolana);
            intent.putExtra(AppStringDecoder.decode(-116996931732685L), bundle);
            intent.setClass(owner.getContext(), SendGasNeededActivityOLD.class);
            owner.startActivityForResult(intent, 2004);
        } else {
            // 处理不需要Gas的直接提交逻辑
            OrderSubmitRequest request = new OrderSubmitRequest();
            request.setChain("SOL");
            request.setSymbol("SOL");
            // Chain, symbol and order type 28 are fixed here, while the temp order id is copied
            // from the reply.
            request.setOrderType(28);
            request.setTempOrderId(transactionTasks.getTempOrderId());
            List<TaskVo> taskVoList = transactionTasks.getTaskVoList();
            List<OrderSubmitItemRequest> itemList = TransactionSigner.signTasks(owner.getContext(), wallet,taskVoList, solanaAccount);
            // A null result from signTasks ends the flow: submit stays enabled and nothing is
            // sent. Otherwise submit is disabled before the request goes out.
            if (itemList != null) {
                owner.setSubmitEnabled(false);
                request.setTaskList(itemList);
                owner.submitDexSwap(request);
            }
        }
    }

    @Override
    public void onFailure(int code, String msg) {
        // Only the message is logged; no UI state is changed.
        LogUtils.logError("getSolanaCreateNonceAccountPath===>" + msg);

    }
}
