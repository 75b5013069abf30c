/*
 * Handles the server's reply to a remove-liquidity order request in RemoveLiquidityActivity, using
 * the address, HD wallet and Solana account captured when the request was made. A gas-needed reply
 * sends the user to SendGasNeededActivityOLD with request code 2004, so the activity's result
 * handler can pick up from there. Otherwise the returned tasks are signed locally with the wallet
 * and Solana account, and the signed items go back to the activity for submission under the
 * server's temporary order id.
 */
package com.valnonix.chainge.android.activity;

import app.util.TransactionSigner;
import android.content.Intent;
import android.os.Bundle;

import app.callback2.ResultCallback;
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

/**
 * Callback for order submission in {@link RemoveLiquidityActivity}.
 * <p>
 * On success, checks {@code isNeedGas()}:
 * <ul>
 *   <li>If true, navigates to {@link SendGasNeededActivity} with the gas list.</li>
 *   <li>If false, builds order items via {@link OrderItemBuilder}
 *       and submits them with order type 28.</li>
 * </ul>
 */
class RemoveLiquiditySubmitCallback implements ResultCallback<TransactionTaskVoList> {

    final RemoveLiquidityActivity activity;
    final String address;
    /**
     * The wallet and Solana account are used only to sign the returned tasks; they are held from
     * construction until the reply arrives.
     */
    final HDWallet wallet;
    final SolanaAccountModel solanaAccount;

    RemoveLiquiditySubmitCallback(RemoveLiquidityActivity activity, String address, HDWallet wallet, SolanaAccountModel solanaAccount) {
        this.activity = activity;
        this.address = address;
        this.wallet = wallet;
        this.solanaAccount = solanaAccount;
    }

    @Override
    public void onSuccess(TransactionTaskVoList data) {
        if (data.isNeedGas()) {
            // A fresh bundle, not the activity's intent bundle, so the gas screen receives only
            // the gas list as JSON plus the address.
            Bundle bundle = new Bundle();
            bundle.putString(AppStringDecoder.decode(-149819071808717L), JsonUtils.toJsonString(data.getGasVoList()));
            Intent intent = new Intent();
            bundle.putString(AppStringDecoder.decode(-149913561089229L), address);
            intent.putExtra(AppStringDecoder.decode(-116996931732685L), bundle);
            intent.setClass(activity, SendGasNeededActivityOLD.class);
            // Request code 2004 lets the activity tell this gas screen's result apart when it
            // returns.
            activity.startActivityForResult(intent, 2004);
        } else {
            OrderSubmitRequest request = new OrderSubmitRequest();
            request.setChain(AppStringDecoder.decode(-140752395846861L));
            request.setSymbol(AppStringDecoder.decode(-140769575716045L));
            request.setOrderType(28);
            // The temporary order id from this reply ties the submission to the exact task list
            // that was just signed.
            request.setTempOrderId(data.getTempOrderId());
            List<TaskVo> taskList = data.getTaskVoList();
            List<OrderSubmitItemRequest> list = TransactionSigner.signTasks(activity, wallet, taskList, solanaAccount);
            // A null result from signing skips submission entirely and leaves the submit button as
            // it was.
            if (list != null) {
                // Submit is switched off before the request goes out, so a repeat tap cannot
                // resubmit these signed items.
                activity.setSubmitEnabled(false);
                request.setTaskList(list);
                activity.submitSolanaNonceAccount(request);
            }
        }
    }

    @Override
    public void onFailure(int code, String msg) {
        // A failure only shows a toast and does not change the submit button state.
        ToastUtils.showToast(AppStringDecoder.decode(-140786755585229L) + msg);
    }
}
