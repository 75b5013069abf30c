/*
 * Handles the response that lists the tasks for creating a SOL nonce account. When the response
 * says gas is needed, the gas list and the creation flag go in a bundle to
 * SendGasNeededActivityOLD, started for a result. Otherwise each task is signed and the signed
 * items are submitted as one order through the fragment's submitNonceAccount.
 */
package app.trade;

import app.util.TransactionSigner;
import app.callback2.ResultCallback;

import app.util.JsonUtils;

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

class AssetSelectListener implements ResultCallback<TransactionTaskVoList> {

    final  OptionTradeFragment activity;
    final  String createSolanaFlag;

    final HDWallet wallet;
    final  SolanaAccountModel account ;

    @Override
    public void onSuccess(TransactionTaskVoList taskVoList) {
        if (taskVoList.isNeedGas()){
            Bundle bundle = new Bundle();
            bundle.putString(
                    AppStringDecoder.decode(-149819071808717L),
                    JsonUtils.toJsonString(taskVoList.getGasVoList()));
            Intent intent = new Intent();
            // The flag goes into the same bundle as the gas list, and the whole bundle travels as
            // one extra, so the receiving screen reads both from it.
            bundle.putString(AppStringDecoder.decode(-149913561089229L), createSolanaFlag);
            intent.putExtra(AppStringDecoder.decode(-116996931732685L), bundle);
            intent.setClass(activity.getContext(), SendGasNeededActivityOLD.class);
            // Request code 2004 is how the fragment's activity-result handling tells this screen's
            // result apart from others.
            activity.startActivityForResult(intent, 2004);
        } else {
            OrderSubmitRequest orderRequest = new OrderSubmitRequest();
            orderRequest.setChain("SOL");
            orderRequest.setSymbol("SOL");
            orderRequest.setOrderType(28);
            // The temporary order id from the response links the signed tasks to the server's
            // pending order.
            orderRequest.setTempOrderId(taskVoList.getTempOrderId());
            List<TaskVo> taskVos = taskVoList.getTaskVoList();
            List<OrderSubmitItemRequest> items = TransactionSigner.signTasks(activity.getContext(), wallet, taskVos, account);
            // If signing returns null, nothing is submitted and the submit button keeps its
            // current state.
            if (items != null) {
                // Submit is disabled before the request goes out, so another tap cannot send the
                // same signed tasks a second time.
                activity.setSubmitEnabled(false);
                orderRequest.setTaskList(items);
                activity.submitNonceAccount(orderRequest);
            }
        }
    }

    AssetSelectListener(OptionTradeFragment activity, String createSolanaFlag, HDWallet wallet, SolanaAccountModel account) {
        this.activity = activity;
        this.createSolanaFlag = createSolanaFlag;
        this.wallet = wallet;
        this.account = account;
    }

    @Override
    public void onFailure(int code, String msg) {
        // A failure is only logged: no screen opens and the submit state is left as it was.
        LogUtils.log("getSolanaCreateNonceAccountPath===>" + msg);
    }
}
