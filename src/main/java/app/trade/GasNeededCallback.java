/*
 * Handles the reply to a Solana nonce-account creation request started from the liquidity
 * fragment. When the reply says gas is needed, it puts the gas list and the creation value into a
 * bundle and opens the gas activity for a result. Otherwise it signs the returned tasks with the
 * held wallet and Solana account and submits them through the fragment as one order. Failures are
 * only logged.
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

class GasNeededCallback implements ResultCallback<TransactionTaskVoList> {

    GasNeededCallback(TokenPairLiquidityFragment owner, String solanaCreateValue, HDWallet hdWallet, SolanaAccountModel solanaAccount) {
        this.host = owner;
        this.solanaCreateValue = solanaCreateValue;
        this.wallet = hdWallet;
        this.solanaAccount = solanaAccount;
    }

    /**
     * The fragment that started the request, used for its context, for launching the next screen
     * and for submitting the order.
     */
    private final TokenPairLiquidityFragment host;
    private final String solanaCreateValue;
    private final HDWallet wallet;
    private final SolanaAccountModel solanaAccount;

    @Override
    public void onSuccess(TransactionTaskVoList response) {
        if (response.isNeedGas()) {
            Bundle bundle = new Bundle();
            bundle.putString(AppStringDecoder.decode(-149819071808717L), JsonUtils.toJsonString(response.getGasVoList()));
            Intent intent = new Intent();
            bundle.putString(AppStringDecoder.decode(-149913561089229L), solanaCreateValue);
            intent.putExtra(AppStringDecoder.decode(-116996931732685L), bundle);
            intent.setClass(host.getContext(), SendGasNeededActivityOLD.class);
            // The result returns to the fragment under request code 2004.
            host.startActivityForResult(intent, 2004);
        } else {
            OrderSubmitRequest submitRequest = new OrderSubmitRequest();
            // Chain and symbol are fixed to SOL, and the temporary order id from the reply is
            // carried over so this submission refers back to that reply's task list.
            submitRequest.setChain("SOL");
            submitRequest.setSymbol("SOL");
            submitRequest.setOrderType(28);
            submitRequest.setTempOrderId(response.getTempOrderId());
            List<TaskVo> taskVoList = response.getTaskVoList();
            List<OrderSubmitItemRequest> itemRequests = TransactionSigner.signTasks(host.getContext(), wallet, taskVoList, solanaAccount);
            // A null from signing skips submission, and the submit control keeps its current
            // state.
            if (itemRequests != null) {
                // Submit is switched off before the request goes out, so the same signed tasks are
                // not sent a second time while this one is pending.
                host.setSubmitEnabled(false);
                submitRequest.setTaskList(itemRequests);
                host.submitSolanaNonceRequest(submitRequest);
            }
        }
    }

    @Override
    public void onFailure(int statusCode, String msg) {
        // Only logged, so the user sees no change on failure.
        LogUtils.logError("getSolanaCreateNonceAccountPath===>" + msg);
    }
}
