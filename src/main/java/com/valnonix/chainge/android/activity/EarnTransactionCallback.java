/*
 * Consumes the transaction-task list returned for an earn order and takes one of two paths. When
 * the response says gas is needed, the gas list is serialized to JSON and sent with the chain name
 * to the gas screen, which is opened for a result. Otherwise an order-submit request is built from
 * fixed chain, symbol and type values plus the response's temporary order id. Its tasks are signed
 * with the wallet and the Solana account, and the signed request is passed to the activity's
 * submitCreateNonceAccount.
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
import app.util.JsonUtils;
import app.util.ToastUtils;

// Callback handling the earn transaction tasks: asks for gas when needed, otherwise submits the order.
class EarnTransactionCallback implements ResultCallback<TransactionTaskVoList> {

        final EarnOrderPreviewActivity activity;
        final String chainName;
        final HDWallet wallet;
        final SolanaAccountModel solanaAccount;

        @Override
        public void onFailure(int code, String message) {
            ToastUtils.showToast(AppStringDecoder.decode(-60157334537421L) + message);
        }

        @Override
        public void onSuccess(TransactionTaskVoList response) {
            // The gas branch returns early, so no order is built or signed in the same call that
            // asks for gas.
            if (response.isNeedGas()) {
                Bundle bundle = new Bundle();
                String gasJson = JsonUtils.toJsonString(response.getGasVoList());
                bundle.putString(AppStringDecoder.decode(-149819071808717L), gasJson);
                Intent intent = new Intent();
                bundle.putString(AppStringDecoder.decode(-149913561089229L), this.chainName);
                // Both values travel inside one Bundle stored as a single extra, so the receiving
                // screen has to read that Bundle under the same decoded key before it can reach
                // either value.
                intent.putExtra(AppStringDecoder.decode(-116996931732685L), bundle);
                intent.setClass(this.activity, SendGasNeededActivityOLD.class);
                // The activity's onActivityResult receives request code 2004 when the gas screen
                // returns, which lets it tell this flow apart from other results.
                this.activity.startActivityForResult(intent, 2004);
                return;
            }
            OrderSubmitRequest submitRequest = new OrderSubmitRequest();
            submitRequest.setChain(AppStringDecoder.decode(-60122974799053L));
            submitRequest.setSymbol(AppStringDecoder.decode(-60140154668237L));
            submitRequest.setOrderType(28);
            String tempOrderId = response.getTempOrderId();
            // The temporary order id is copied unchanged from the task response, so the submit
            // request refers to the same order the tasks were issued for.
            submitRequest.setTempOrderId(tempOrderId);
            List<TaskVo> taskVoList = response.getTaskVoList();
            List<OrderSubmitItemRequest> taskRequestList = TransactionSigner.signTasks(this.activity, this.wallet, taskVoList, this.solanaAccount);
            // If signTasks returns null, the method stops here. Nothing is submitted and this
            // method shows no message.
            if (taskRequestList != null) {
                submitRequest.setTaskList(taskRequestList);
                this.activity.submitCreateNonceAccount(submitRequest);
            }
        }

        EarnTransactionCallback(EarnOrderPreviewActivity activity0, String chainName, HDWallet hDWallet, SolanaAccountModel solanaAccountModel) {
            activity = activity0;
            this.chainName = chainName;
            wallet = hDWallet;
            solanaAccount = solanaAccountModel;
        }

}
