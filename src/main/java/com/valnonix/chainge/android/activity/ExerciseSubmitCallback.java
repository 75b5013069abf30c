/*
 * Acts on the server's transaction tasks for exercising an option order. When the response says
 * gas is needed, the gas list and the order id go in a Bundle to SendGasNeededActivityOLD, started
 * with request code 2004. Otherwise the tasks are signed locally with the wallet and Solana
 * account given at construction, and the signed items are sent through the activity's
 * submitCreateNonceAccount.
 */
package com.valnonix.chainge.android.activity;

import app.util.TransactionSigner;
import android.content.Intent;
import android.os.Bundle;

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

class ExerciseSubmitCallback implements ResultCallback<TransactionTaskVoList> {
    final ExerciseOptionsActivity activity;
    final String orderId;
    final HDWallet wallet;
    final SolanaAccountModel solanaAccount;

    @Override
    public void onSuccess(TransactionTaskVoList vo) {
        if (vo.isNeedGas()) {
            Bundle bundle = new Bundle();
            // The gas list travels as one JSON string, so the whole list fits in a single Bundle
            // entry.
            bundle.putString(AppStringDecoder.decode(-149819071808717L), JsonUtils.toJsonString(vo.getGasVoList()));
            Intent intent = new Intent();
            bundle.putString(AppStringDecoder.decode(-149913561089229L), orderId);
            intent.putExtra(AppStringDecoder.decode(-116996931732685L), bundle);
            intent.setClass(activity, SendGasNeededActivityOLD.class);
            activity.startActivityForResult(intent, 2004);
        } else {
            OrderSubmitRequest ordersubmitrequest = new OrderSubmitRequest();
            ordersubmitrequest.setChain(AppStringDecoder.decode(-78763132863693L));
            ordersubmitrequest.setSymbol(AppStringDecoder.decode(-78780312732877L));
            // Order type 28 and the decoded chain and symbol are the same for every request this
            // callback builds; only the temporary order id and the signed tasks vary.
            ordersubmitrequest.setOrderType(28);
            ordersubmitrequest.setTempOrderId(vo.getTempOrderId());
            List<TaskVo> list = vo.getTaskVoList();
            List<OrderSubmitItemRequest> list1 = TransactionSigner.signTasks(activity, wallet, list, solanaAccount);
            // A null result from signTasks stops here: nothing is submitted and the submit control
            // keeps its state.
            if (list1 != null) {
                // Submit is turned off before the request goes out, so the same signed tasks are
                // not sent again while this one is pending.
                activity.setSubmitEnabled(false);
                ordersubmitrequest.setTaskList(list1);
                activity.submitCreateNonceAccount(ordersubmitrequest);
            }
        }
    }

    ExerciseSubmitCallback(ExerciseOptionsActivity exerciseoptionsactivity, String s, HDWallet wallet, SolanaAccountModel solanamodel) {
        activity = exerciseoptionsactivity;
        orderId = s;
        this.wallet = wallet;
        solanaAccount = solanamodel;
    }

    @Override
    public void onFailure(int errCode, String errMsg) {
        // Only the decoded prefix and errMsg are joined here; unlike the other callbacks, errCode
        // is left out.
        JsonUtils.parseJsonObject(AppStringDecoder.decode(-78797492602061L) + errMsg);
    }
}
