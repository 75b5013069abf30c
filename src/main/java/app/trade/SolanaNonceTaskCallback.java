/*
 * Handles the list of tasks for creating a Solana nonce account, taking one of two paths on the
 * needGas flag. When gas is needed, it opens the gas screen with the gas list and solanaFlag, and
 * the result returns to the fragment under request code 2004. Otherwise it builds a SOL order
 * carrying the response's temp order id, signs the tasks with the wallet and the account model,
 * and hands the request to the fragment for submission.
 */
package app.trade;

import app.util.JsonUtils;
import app.util.LogUtils;
import app.util.TransactionSigner;

import app.callback2.ResultCallback;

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

class SolanaNonceTaskCallback implements ResultCallback<TransactionTaskVoList> {
    final DexOptionTradeFragment fragment;
    final String solanaFlag;
    final HDWallet wallet;
    final SolanaAccountModel mSolanaMode;

    @Override
    public void onSuccess(TransactionTaskVoList transactionTaskVoList) {
        if (transactionTaskVoList.isNeedGas()) {
            Bundle bundle = new Bundle();
            // The gas list travels as a JSON string, because a Bundle holds only simple values.
            bundle.putString(AppStringDecoder.decode(-149819071808717L), JsonUtils.toJsonString(transactionTaskVoList.getGasVoList()));
            Intent intent = new Intent();
            bundle.putString(AppStringDecoder.decode(-149913561089229L), solanaFlag);
            // The values are nested in a Bundle stored under a single extra, the same key that
            // SubmitDexCallback uses.
            intent.putExtra(AppStringDecoder.decode(-116996931732685L), bundle);
            intent.setClass(fragment.getActivity(), SendGasNeededActivityOLD.class);
            fragment.startActivityForResult(intent, 2004);
        } else {
            OrderSubmitRequest request = new OrderSubmitRequest();
            request.setChain("SOL");
            request.setSymbol("SOL");
            request.setOrderType(28);
            // The temp order id from this response ties the signed tasks to the order being
            // submitted.
            request.setTempOrderId(transactionTaskVoList.getTempOrderId());
            List<TaskVo> list = transactionTaskVoList.getTaskVoList();
            // When signTasks returns null, nothing is submitted and the submit button is left as
            // it was.
            List<OrderSubmitItemRequest> taskList = TransactionSigner.signTasks(fragment.getActivity(), wallet, list, mSolanaMode);
            if (taskList != null) {
                // Submit is disabled before the request is handed over, so it stays off while that
                // request is handled.
                fragment.setSubmitEnabled(false);
                request.setTaskList(taskList);
                fragment.submitCreateNonceAccount(request);
            }
        }
    }

    SolanaNonceTaskCallback(DexOptionTradeFragment fragment, String solanaFlag, HDWallet wallet, SolanaAccountModel mSolanaMode) {
        this.fragment = fragment;
        this.solanaFlag = solanaFlag;
        this.wallet = wallet;
        this.mSolanaMode = mSolanaMode;
    }

    @Override
    public void onFailure(int code, String msg) {
        // On failure the message is only logged, and neither screen nor submit state changes.
        LogUtils.log("getSolanaCreateNonceAccountPath===>" + msg);
    }
}
