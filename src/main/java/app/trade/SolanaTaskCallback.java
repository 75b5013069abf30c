/*
 * Handles the nonce-account task list for AddLiquidityFragment. If the response needs gas, it
 * opens the gas screen with the gas list and the tag and waits for a result. Otherwise it builds a
 * SOL order request, signs the tasks with the held wallet and account, disables submit and hands
 * the request to submitSolanaNonceAccount.
 */
package app.trade;

import app.util.TransactionSigner;
import app.util.JsonUtils;
import app.util.LogUtils;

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

class SolanaTaskCallback implements ResultCallback<TransactionTaskVoList> {
    final AddLiquidityFragment presenter;
    final String createSolanaTag;
    final HDWallet wallet;
    final SolanaAccountModel account;

    @Override
    public void onSuccess(TransactionTaskVoList body) {
        if (body.isNeedGas()) {
            Bundle bd1 = new Bundle();
            // The gas list travels as a JSON string, and the tag goes alongside it in the same
            // bundle.
            bd1.putString(AppStringDecoder.decode(-149819071808717L), JsonUtils.toJsonString(body.getGasVoList()));
            Intent intent = new Intent();
            bd1.putString(AppStringDecoder.decode(-149913561089229L), createSolanaTag);
            intent.putExtra(AppStringDecoder.decode(-116996931732685L), bd1);
            intent.setClass(presenter.getActivity(), SendGasNeededActivityOLD.class);
            // Request code 2004 lets the fragment's onActivityResult recognise the return from the
            // gas screen.
            presenter.startActivityForResult(intent, 2004);
        } else {
            OrderSubmitRequest request = new OrderSubmitRequest();
            request.setChain("SOL");
            request.setSymbol("SOL");
            request.setOrderType(28);
            // The temporary order id from this response links the signed tasks to the pending
            // order.
            request.setTempOrderId(body.getTempOrderId());
            List<TaskVo> taskVoList = body.getTaskVoList();
            List<OrderSubmitItemRequest> requestItems = TransactionSigner.signTasks(presenter.getActivity(), wallet, taskVoList, account);
            // A null signing result ends the flow quietly: submit stays enabled and nothing is
            // sent.
            if (requestItems != null) {
                // Submit is disabled only once signed items exist, right before the request is
                // handed off.
                presenter.setSubmitEnabled(false);
                request.setTaskList(requestItems);
                presenter.submitSolanaNonceAccount(request);
            }
        }
    }

    @Override
    public void onFailure(int errorCode, String message) {
        // Failures are only logged, with no loading or button state changed here.
        LogUtils.logError("getSolanaCreateNonceAccountPath===>" + message);
    }

    SolanaTaskCallback(AddLiquidityFragment addLiquidityFragment, String createSolanaTag, HDWallet wallet, SolanaAccountModel account) {
        this.presenter = addLiquidityFragment;
        this.createSolanaTag = createSolanaTag;
        this.wallet = wallet;
        this.account = account;
    }
}
