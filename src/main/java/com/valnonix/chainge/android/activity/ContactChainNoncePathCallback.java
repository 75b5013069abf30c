package com.valnonix.chainge.android.activity;

import app.util.TransactionSigner;
import strings.AppStringDecoder;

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
import app.util.JsonUtils;
import app.util.ToastUtils;

/**
 * Decides from the task list result whether to ask for gas first or to sign and submit the order.
 */
class ContactChainNoncePathCallback implements ResultCallback<TransactionTaskVoList> {

    /**
     * Creates a new ContactChainNoncePathCallback instance.
     *
     * @param activity        The ContactChainActivity associated with this callback.
     * @param rawFromAddress  The address passed on when gas is needed.
     * @param hdWallet        The HDWallet instance.
     * @param solanaAmount    The SolanaAccountModel instance.
     */
    ContactChainNoncePathCallback(ContactChainActivity activity, String rawFromAddress, HDWallet hdWallet, SolanaAccountModel solanaAmount) {
        this.activity = activity;
        address = rawFromAddress;
        wallet = hdWallet;
        solanaAccount = solanaAmount;
    }

    /**
     * Callback for successful transaction task creation.
     *
     * @param data The resulting TransactionTaskVoList.
     */
    @Override
    public void onSuccess(TransactionTaskVoList data) {

        // When gas is needed, nothing is signed or submitted here. The gas screen is opened
        // instead, and its outcome comes back through onActivityResult under request code 2004.
        if (data.isNeedGas()) {
            Bundle bundle = new Bundle();
            // The gas list travels as one JSON string inside a nested bundle, not as separate
            // extras.
            bundle.putString(AppStringDecoder.decode(-149819071808717L), JsonUtils.toJsonString(data.getGasVoList()));

            Intent intent = new Intent();
            bundle.putString(AppStringDecoder.decode(-149913561089229L), address);
            intent.putExtra(AppStringDecoder.decode(-116996931732685L), bundle);
            intent.setClass(activity, SendGasNeededActivityOLD.class);
            activity.startActivityForResult(intent, 2004);
        }
        else {
            OrderSubmitRequest submitOrderRequest = new OrderSubmitRequest();
            // The fixed chain, the fixed symbol and order type 28 are sent for every order built
            // here.
            submitOrderRequest.setChain(AppStringDecoder.decode(-42994645222605L));
            submitOrderRequest.setSymbol(AppStringDecoder.decode(-43011825091789L));
            submitOrderRequest.setOrderType(28);
            // The temp order id ties this submission to the task list just received.
            submitOrderRequest.setTempOrderId(data.getTempOrderId());
            List<TaskVo> taskVoList = data.getTaskVoList();

            // A null list means nothing is submitted, and the loading state is left untouched.
            List<OrderSubmitItemRequest> list =
                    TransactionSigner.signTasks(activity, wallet, taskVoList, solanaAccount);

            if(list != null) {
                activity.setLoading(false);
                submitOrderRequest.setTaskList(list);
                activity.submitNonceAccount(submitOrderRequest);
            }

        }

    }

    /**
     * Callback for failure during transaction task creation.
     *
     * @param errCode The error code.
     * @param errMsg  The error message.
     */
    @Override
    public void onFailure(int errCode, String errMsg) {
        // Only the message is shown here; the error code is dropped, unlike in the sibling
        // callbacks.
        ToastUtils.showToast(AppStringDecoder.decode(-43029004960973L) + errMsg);
    }

    /// The ContactChainActivity associated with the transaction.
    final ContactChainActivity activity;

    /// The address passed on when gas is needed.
    final String address;

    /// The HDWallet instance.
    final HDWallet wallet;

    /// The SolanaAccountModel instance.
    final SolanaAccountModel solanaAccount;

}
