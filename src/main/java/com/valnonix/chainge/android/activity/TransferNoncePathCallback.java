/*
 * Turns the task list returned for a nonce-account request into a signed order and submits it
 * through TransferPasscodeActivity. The HDWallet and SolanaAccountModel passed to the constructor
 * go unchanged to TransactionSigner.signTasks, which produces the submit items. The request's
 * chain and symbol are decoded constants, and its order type is fixed.
 */
package com.valnonix.chainge.android.activity;

import app.util.TransactionSigner;
import app.callback2.ResultCallback;

import strings.AppStringDecoder;

import app.util.JsonUtils;

import com.valnonix.chainge.android.entity.OrderSubmitItemRequest;
import com.valnonix.chainge.android.entity.OrderSubmitRequest;
import com.valnonix.chainge.android.entity.SolanaAccountModel;
import com.valnonix.chainge.android.entity.TaskVo;
import com.valnonix.chainge.android.entity.TransactionTaskVoList;

import java.util.List;

import wallet.core.jni.HDWallet;

class TransferNoncePathCallback implements ResultCallback<TransactionTaskVoList> {

    final TransferPasscodeActivity activity;
    /**
     * Wallet and account model are held only so they can be passed to the signer.
     */
    final HDWallet wallet;
    final SolanaAccountModel model;

    @Override
    public void onSuccess(final TransactionTaskVoList result) {
        final OrderSubmitRequest request = new OrderSubmitRequest();
        request.setChain(AppStringDecoder.decode(-163863614866637L));
        request.setSymbol(AppStringDecoder.decode(-163880794735821L));

        request.setOrderType(28);

        // The temporary order id from the response is copied onto the request, which ties the
        // submission to the task list that was signed.
        request.setTempOrderId(result.getTempOrderId());

        final List<TaskVo> taskList = result.getTaskVoList();
        // Signing uses the activity, the wallet, the returned tasks and the account model
        // together.
        final List<OrderSubmitItemRequest> items =
                TransactionSigner.signTasks(activity, wallet, taskList, model);

        // A null item list means nothing is submitted and nothing is shown to the user.
        if (items != null) {
            request.setTaskList(items);
            activity.submitCreateNonceAccount(request);
        }
    }

    @Override
    public void onFailure(final int code, final String message) {
        // On failure only the message is joined to a decoded prefix; unlike the sibling callbacks,
        // the code is left out.
        JsonUtils.toJsonString(AppStringDecoder.decode(-163897974605005L) + message);
    }

    /**
     * Transfer nonce path callback
     */
    TransferNoncePathCallback(
            final TransferPasscodeActivity activity,
            final HDWallet wallet,
            final SolanaAccountModel model) {
        this.activity = activity;
        this.wallet = wallet;
        this.model = model;
    }
}
