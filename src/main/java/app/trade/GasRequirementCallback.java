/*
 * Handles the server's task list for creating a Solana nonce account. If gas is needed, it hands
 * the gas list and the createSolana value to SendGasNeededActivityOLD. Otherwise it signs each
 * task with the wallet and account model and passes the signed order to the fragment for
 * submission. The constructor only stores what these two branches need.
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

class GasRequirementCallback implements ResultCallback<TransactionTaskVoList> {
    final SolanaCreateFragment owner;
    final HDWallet wallet;
    /**
     * Passed unchanged into the gas screen's bundle and not used on the signing path.
     */
    final String createSolana;
    final SolanaAccountModel model;

    GasRequirementCallback(SolanaCreateFragment owner, String createSolana, HDWallet wallet, SolanaAccountModel model) {
        this.owner = owner;
        this.createSolana = createSolana;
        this.wallet = wallet;
        this.model = model;
    }
    @Override
    public void onSuccess(TransactionTaskVoList transactionTaskVoList) {
        if (transactionTaskVoList.isNeedGas()) {
            Bundle bundle =new Bundle();
            bundle.putString(AppStringDecoder.decode(-149819071808717L), JsonUtils.toJsonString(transactionTaskVoList.getGasVoList()));
            Intent intent =new Intent();
            bundle.putString(AppStringDecoder.decode(-149913561089229L), createSolana);
            // The whole bundle travels as a single extra rather than as separate intent extras.
            intent.putExtra(AppStringDecoder.decode(-116996931732685L), bundle);
            intent.setClass(owner.getActivity(), SendGasNeededActivityOLD.class);
            // Request code 2004 identifies this launch in the result delivered back to the
            // fragment.
            owner.startActivityForResult(intent, 2004);
        } else {
            // Builds an order with chain and symbol fixed to SOL that reuses the server's
            // temporary order id.
            OrderSubmitRequest request =new OrderSubmitRequest();
            request.setChain("SOL");
            request.setSymbol("SOL");
            request.setOrderType(28);
            request.setTempOrderId(transactionTaskVoList.getTempOrderId());

            List<TaskVo> taskVoList =transactionTaskVoList.getTaskVoList();
            List<OrderSubmitItemRequest> list = TransactionSigner.signTasks(owner.getActivity(), wallet, taskVoList, model);
            // A null result from the signer stops here without submitting or reporting anything.
            if (list != null) {
                request.setTaskList(list);
                owner.submitSolanaNonce(request);
            }
        }
    }

    @Override
    public void onFailure(int code, String errorMsg) {
        LogUtils.log("getSolanaCreateNonceAccountPath===>" + errorMsg);
    }
}
