/*
 * Handles the server's reply when a Solana nonce account is being prepared for the token-pair
 * liquidity screen. If gas is needed first, it sends the gas list and address to a gas screen and
 * stops. Otherwise it signs the returned tasks with the wallet and account model and submits them
 * as one order through the controller.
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

class SolanaNonceCallback implements ResultCallback<TransactionTaskVoList> {
    final TokenPairLiquidityFragment controller;
    final String solanaAddress;
    final HDWallet wallet;
    final SolanaAccountModel accountModel;

    SolanaNonceCallback(TokenPairLiquidityFragment controller, String solanaAddress, HDWallet wallet, SolanaAccountModel accountModel) {
        this.controller = controller;
        this.solanaAddress = solanaAddress;
        this.wallet = wallet;
        this.accountModel = accountModel;
    }

    @Override
    public void onFailure(int code, String message) {
        // A failed lookup only logs, and the submit state stays as it was.
        LogUtils.log("getSolanaCreateNonceAccountPath===>" + message);
    }

    @Override
    public void onSuccess(TransactionTaskVoList result) {
        if (result.isNeedGas()) {
            Bundle bundle = new Bundle();
            // The gas list is passed as JSON text, and the gas screen's result comes back to the
            // fragment under request code 2004.
            bundle.putString(AppStringDecoder.decode(-149819071808717L), JsonUtils.toJsonString(result.getGasVoList()));
            Intent intent = new Intent();
            bundle.putString(AppStringDecoder.decode(-149913561089229L), solanaAddress);
            intent.putExtra(AppStringDecoder.decode(-116996931732685L), bundle);
            intent.setClass(controller.getContext(), SendGasNeededActivityOLD.class);
            controller.startActivityForResult(intent, 2004);
            return;
        }

        OrderSubmitRequest request = new OrderSubmitRequest();
        request.setChain("SOL");
        request.setSymbol("SOL");
        // Chain and symbol are fixed to SOL and the order type to 28. The temporary order id is
        // taken from this reply.
        request.setOrderType(28);
        request.setTempOrderId(result.getTempOrderId());

        List<TaskVo> taskList = result.getTaskVoList();
        List<OrderSubmitItemRequest> submitItems = TransactionSigner.signTasks(
                controller.getContext(),
                wallet,
                taskList,
                accountModel
        );

        // A null result from signTasks ends here, with nothing submitted and the submit button
        // untouched.
        if (submitItems == null) {
            return;
        }
        // Submit is disabled before the request is sent, so the button cannot start a second
        // submission in the meantime.
        controller.setSubmitEnabled(false);
        request.setTaskList(submitItems);
        controller.submitSolanaNonceRequest(request);
    }
}
