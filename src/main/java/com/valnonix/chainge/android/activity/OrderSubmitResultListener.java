/*
 * Handles the prepared transaction tasks for exercising a put option. If gas is needed it passes
 * the gas list and order key to the gas screen; otherwise it signs the tasks with the held wallet
 * and Solana account and submits the signed list through the activity. Failure is only logged.
 */
package com.valnonix.chainge.android.activity;

import app.util.TransactionSigner;
import app.callback2.ResultCallback;

import android.content.Intent;
import android.os.Bundle;

import com.valnonix.chainge.android.entity.OrderSubmitItemRequest;
import com.valnonix.chainge.android.entity.OrderSubmitRequest;
import com.valnonix.chainge.android.entity.SolanaAccountModel;
import com.valnonix.chainge.android.entity.TaskVo;
import com.valnonix.chainge.android.entity.TransactionTaskVoList;

import java.util.List;

import wallet.core.jni.HDWallet;

import strings.AppStringDecoder;
import app.util.LogUtils;
import app.util.JsonUtils;

class OrderSubmitResultListener implements ResultCallback<TransactionTaskVoList> {

    final ExercisePutOptionsActivity activity;
    /**
     * Key of the order, passed to the gas screen together with the gas list.
     */
    final String orderKey;
    final HDWallet wallet;
    final SolanaAccountModel solanaAccount;

    OrderSubmitResultListener(final ExercisePutOptionsActivity activity, final String uuid, final HDWallet hdWallet, final SolanaAccountModel solanaAccount) {
        this.activity = activity;
        orderKey = uuid;
        wallet = hdWallet;
        this.solanaAccount = solanaAccount;
    }

    @Override
    public void onSuccess(TransactionTaskVoList taskVoList) {
        if (taskVoList.isNeedGas()) {
            final Bundle bundle = new Bundle();
            bundle.putString(AppStringDecoder.decode(-149819071808717L), JsonUtils.toJsonString(taskVoList.getGasVoList()));
            final Intent intent = new Intent();
            bundle.putString(AppStringDecoder.decode(-149913561089229L), orderKey);
            // Both values travel in one nested bundle under a single extra key, not as top-level
            // extras, so the receiving screen must read that bundle first.
            intent.putExtra(AppStringDecoder.decode(-116996931732685L), bundle);
            intent.setClass(activity, SendGasNeededActivityOLD.class);
            // Request code 2004 marks this launch in the activity's result handling.
            activity.startActivityForResult(intent, 2004);
        } else {
            final OrderSubmitRequest submitRequest = new OrderSubmitRequest();
            submitRequest.setChain(AppStringDecoder.decode(-81541976704205L));
            submitRequest.setSymbol(AppStringDecoder.decode(-81559156573389L));
            // Order type 28 is fixed for this request, along with the chain and symbol set above.
            submitRequest.setOrderType(28);
            submitRequest.setTempOrderId(taskVoList.getTempOrderId());
            final List<TaskVo> transactionTaskVoList = taskVoList.getTaskVoList();
            final List<OrderSubmitItemRequest> itemRequestList = TransactionSigner.signTasks(activity, wallet, transactionTaskVoList, solanaAccount);
            // A null signing result submits nothing and leaves the button as it was; otherwise the
            // button is disabled before the request is sent.
            if (itemRequestList != null) {
                activity.setButtonEnabled(false);
                submitRequest.setTaskList(itemRequestList);
                activity.submitNonceAccount(submitRequest);
            }
        }
    }

    @Override
    public void onFailure(int errorCode, String errorMsg) {
        LogUtils.logError(AppStringDecoder.decode(-81576336442573L) + errorMsg);
    }
}
