package com.valnonix.chainge.android.activity;

import app.util.TransactionSigner;
import strings.AppStringDecoder;

import app.callback2.ResultCallback;
import app.util.JsonUtils;

import android.content.Intent;
import android.os.Bundle;

import com.valnonix.chainge.android.entity.OrderSubmitItemRequest;
import com.valnonix.chainge.android.entity.OrderSubmitRequest;
import com.valnonix.chainge.android.entity.SolanaAccountModel;
import com.valnonix.chainge.android.entity.TaskVo;
import com.valnonix.chainge.android.entity.TransactionTaskVoList;

import java.util.List;

import wallet.core.jni.HDWallet;

/**
 * Callback for fetching the task/gas list required before creating an order.
 * If gas is needed, navigates to {@link SendGasNeededActivity}; otherwise
 * submits the order directly via {@link PayBillNowActivity#submitNonceAccount}.
 */
class TaskListCallback implements ResultCallback<TransactionTaskVoList> {
    @Override
    public void onSuccess(TransactionTaskVoList mdl) {
        if (mdl.isNeedGas()) {
            Bundle bundle = new Bundle();
            bundle.putString(AppStringDecoder.decode(-149819071808717L),
                    JsonUtils.toJsonString(mdl.getGasVoList()));
            Intent chInt = new Intent();
            bundle.putString(AppStringDecoder.decode(-149913561089229L), orderNo);
            chInt.putExtra(AppStringDecoder.decode(-116996931732685L), bundle);
            chInt.setClass(activity, SendGasNeededActivityOLD.class);
            activity.startActivityForResult(chInt, 2004);
        } else {
            OrderSubmitRequest od_row = new OrderSubmitRequest();
            od_row.setChain(AppStringDecoder.decode(-117404953625805L));
            od_row.setSymbol(AppStringDecoder.decode(-117422133494989L));
            od_row.setOrderType(28);
            od_row.setTempOrderId(mdl.getTempOrderId());
            List<TaskVo> taskList = mdl.getTaskVoList();
            List<OrderSubmitItemRequest> orderSubmitItemRequestList = TransactionSigner.signTasks(activity, wallet, taskList, account);
            if (orderSubmitItemRequestList != null) {
                od_row.setTaskList(orderSubmitItemRequestList);
                activity.submitNonceAccount(od_row);
            }
        }
    }

    @Override
    public void onFailure(int code, String msg) {
        JsonUtils.toJsonString(AppStringDecoder.decode(-117439313364173L) + msg);
    }

    /**
     * Constructor.
     *
     * @param activity the {@link PayBillNowActivity} to interact with
     * @param o_no     the order number passed on to {@link SendGasNeededActivity}
     * @param wlt      the {@link HDWallet} used to build the task list
     * @param ac       the {@link SolanaAccountModel} used to build the task list
     */
    TaskListCallback(PayBillNowActivity activity, String o_no, HDWallet wlt, SolanaAccountModel ac) {
        this.activity = activity;
        this.orderNo = o_no;
        this.wallet = wlt;
        this.account = ac;
    }

    final PayBillNowActivity activity;
    final String orderNo;
    final HDWallet wallet;
    final SolanaAccountModel account;
}
