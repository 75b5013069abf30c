/*
 * Continues an order once its task list comes back for a trade fragment. If gas is needed, it
 * opens the gas-needed screen with the gas list as JSON plus the createSolana string, under
 * request 2004, and stops there. Otherwise it builds an order request for chain and symbol SOL
 * with order type 28 and the response's temp order id, signs the tasks with the captured wallet
 * and account, and on a non-null signed list updates the swap dialog and submits the order.
 * Failure is only logged.
 */
package app.trade;

import app.util.JsonUtils;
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
import app.util.LogUtils;
import strings.AppStringDecoder;

class OrderSubmitCallback implements ResultCallback<TransactionTaskVoList> {
    final GmxTradeFragment owner;
    /**
     * Forwarded unchanged to the gas-needed screen; the direct path does not use it.
     */
    final String createSolana;
    final  HDWallet wallet;
    final SolanaAccountModel account;

    @Override
    public void onSuccess(TransactionTaskVoList model) {
        if (model.isNeedGas()) {
            Bundle bundle = new Bundle();
            bundle.putString(AppStringDecoder.decode(-149819071808717L), JsonUtils.toJsonString(model.getGasVoList()));
            Intent intent = new Intent();
            bundle.putString(AppStringDecoder.decode(-149913561089229L), createSolana);
            intent.putExtra(AppStringDecoder.decode(-116996931732685L), bundle);
            intent.setClass(owner.getHostContext(), SendGasNeededActivityOLD.class);
            owner.startActivityForResult(intent, 2004);
            // Returning here keeps the direct submission below from running while the gas screen
            // is open.
            return;
        }
        //If no gas costs, initiate a transaction directly
        OrderSubmitRequest orderSubmitRequest = new OrderSubmitRequest();
        orderSubmitRequest.setChain("SOL");
        orderSubmitRequest.setSymbol("SOL");
        orderSubmitRequest.setOrderType(28);
        orderSubmitRequest.setTempOrderId(model.getTempOrderId());
        List<TaskVo> taskVoList = model.getTaskVoList();
        List<OrderSubmitItemRequest> list = TransactionSigner.signTasks(owner.getHostContext(), wallet,taskVoList, account);
        // A null result from signing ends the flow without updating the dialog or submitting
        // anything.
        if (list != null) {
            owner.updateSwapDialog( false,null);
            orderSubmitRequest.setTaskList(list);
            owner.submitOrder( orderSubmitRequest);
        }
    }

    OrderSubmitCallback(GmxTradeFragment owner, String createSolana, HDWallet wallet, SolanaAccountModel account) {
        this.owner = owner;
        this.createSolana = createSolana;
        this.wallet = wallet;
        this.account = account;
    }

    @Override
    public void onFailure(int code, String msg) {
        // Failures are not shown to the user and do not reset the swap dialog; only the message is
        // logged, without the code.
        LogUtils.log("getSolanaCreateNonceAccountPath===>" + msg);
    }
}
