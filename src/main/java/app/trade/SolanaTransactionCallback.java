/*
 * Handles the task list returned for a Solana nonce account order on the option swap screen. If
 * gas is needed, it opens the gas screen with the gas list as JSON plus the Solana tag, and the
 * fragment receives the result under request code 2004. Otherwise it passes the tasks to
 * TransactionSigner for signing with the HD wallet and Solana account. It then submits an order
 * carrying the server's temporary order id, disabling the submit control first.
 */
package app.trade;

import app.util.TransactionSigner;
import app.callback2.ResultCallback;
import app.util.JsonUtils;
import app.util.LogUtils;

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

class SolanaTransactionCallback implements ResultCallback<TransactionTaskVoList> {
    final OptionSwapFragment owner;
    final String solanaTag;
    final HDWallet wallet;
    final SolanaAccountModel solanaAccount;

    SolanaTransactionCallback(OptionSwapFragment owner, String solanaTag, HDWallet wallet, SolanaAccountModel solanaAccount) {
        this.owner = owner;
        this.solanaTag = solanaTag;
        this.wallet = wallet;
        this.solanaAccount = solanaAccount;
    }

    @Override
    public void onSuccess(TransactionTaskVoList taskVoList) {

        if (taskVoList.isNeedGas()) {
            Bundle bundle = new Bundle();
            // Both strings go into one Bundle, which is attached to the intent as a single extra,
            // so the gas screen reads them from that bundle.
            bundle.putString(AppStringDecoder.decode(-149819071808717L), JsonUtils.toJsonString(taskVoList.getGasVoList()));

            Intent intent = new Intent();
            bundle.putString(AppStringDecoder.decode(-149913561089229L), solanaTag);
            intent.putExtra(AppStringDecoder.decode(-116996931732685L), bundle);
            intent.setClass(owner.getActivity(), SendGasNeededActivityOLD.class);
            owner.startActivityForResult(intent, 2004);
        } else {
            OrderSubmitRequest submitRequest = new OrderSubmitRequest();

            submitRequest.setChain("SOL");
            submitRequest.setSymbol("SOL");
            submitRequest.setOrderType(28);
            submitRequest.setTempOrderId(taskVoList.getTempOrderId());
            List<TaskVo> taskVoList1 = taskVoList.getTaskVoList();
            List<OrderSubmitItemRequest> taskList = TransactionSigner.signTasks(owner.getActivity(), wallet, taskVoList1, solanaAccount);
            // A null result from signing skips submission and leaves the submit control as it was.
            if (taskList != null) {
                owner.setSubmitEnabled(false);
                submitRequest.setTaskList(taskList);
                owner.submitOrder(submitRequest);
            }
        }

    }

    @Override
    public void onFailure(int code, String message) {
        LogUtils.logError("getSolanaCreateNonceAccountPath===>" + message);
    }
}
