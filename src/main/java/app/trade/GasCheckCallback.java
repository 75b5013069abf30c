/*
 * Handles the result of a transaction-task check for DexAddLiquidityFragment. If gas is needed, it
 * opens a gas screen carrying the gas list as JSON and the SOL address, and waits for its result
 * with request code 2004. Otherwise it builds a SOL order of type 28 with the temp order id, signs
 * the tasks with the HD wallet and account, disables the fragment's confirm control and submits
 * through submitSolanaNonce. A failure is only logged.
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

class GasCheckCallback implements ResultCallback<TransactionTaskVoList> {
    final DexAddLiquidityFragment fragment;
    final String solanaAddress;
    final HDWallet wallet;
    final SolanaAccountModel solanaAccount;

    @Override
    public void onSuccess(TransactionTaskVoList transactionTaskVoList) {
        if (transactionTaskVoList.isNeedGas()) {
            Bundle bundle = new Bundle();
            bundle.putString(AppStringDecoder.decode(-149819071808717L), JsonUtils.toJsonString(transactionTaskVoList.getGasVoList()));
            Intent intent = new Intent();
            bundle.putString(AppStringDecoder.decode(-149913561089229L), solanaAddress);
            intent.putExtra(AppStringDecoder.decode(-116996931732685L), bundle);
            intent.setClass(fragment.getAttachedActivity(), SendGasNeededActivityOLD.class);
            // The fragment receives the gas screen's outcome under request code 2004.
            fragment.startActivityForResult(intent, 2004);
        } else {
            OrderSubmitRequest orderSubmitRequest = new OrderSubmitRequest();

            orderSubmitRequest.setChain("SOL");
            orderSubmitRequest.setSymbol("SOL");
            orderSubmitRequest.setOrderType(28);
            orderSubmitRequest.setTempOrderId(transactionTaskVoList.getTempOrderId());
            List<TaskVo> taskVoList = transactionTaskVoList.getTaskVoList();
            // Signing needs the activity context, the wallet and the account passed to the
            // constructor.
            List<OrderSubmitItemRequest> signedItems = TransactionSigner.signTasks(fragment.getAttachedActivity(), wallet, taskVoList, solanaAccount);
            // If signTasks returns null, nothing is submitted and the confirm control stays
            // enabled.
            if (signedItems != null) {
                // Confirm is turned off before submitting so the same order is not sent twice.
                fragment.setConfirmEnabled(false);
                orderSubmitRequest.setTaskList(signedItems);
                fragment.submitSolanaNonce(orderSubmitRequest);
            }
        }
    }

    GasCheckCallback(DexAddLiquidityFragment fragment, String string, HDWallet hdWallet, SolanaAccountModel solanaAccountModel) {
        this.fragment = fragment;
        this.solanaAddress = string;
        this.wallet = hdWallet;
        this.solanaAccount = solanaAccountModel;
    }
    @Override
    public void onFailure(int code, String message) {
        // The fragment state is left untouched on failure.
        LogUtils.log("getSolanaCreateNonceAccountPath===>" + message);
    }
}
