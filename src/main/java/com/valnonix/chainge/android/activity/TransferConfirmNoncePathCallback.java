/*
 * Handles the task list returned on the transfer confirm screen. When gas is needed, it sends the
 * gas list and the sender address to SendGasNeededActivityOLD. Otherwise it builds an order of
 * type 28 with the returned tempOrderId and signs the tasks with the held wallet and account. The
 * signed order then goes to createSolanaNonceAccount.
 */
package com.valnonix.chainge.android.activity;

import app.callback2.ResultCallback;

import android.content.Intent;
import android.os.Bundle;

import strings.AppStringDecoder;
import app.util.JsonUtils;
import app.util.LogUtils;
import app.util.TransactionSigner;

import com.valnonix.chainge.android.entity.OrderSubmitItemRequest;
import com.valnonix.chainge.android.entity.OrderSubmitRequest;
import com.valnonix.chainge.android.entity.SolanaAccountModel;
import com.valnonix.chainge.android.entity.TaskVo;
import com.valnonix.chainge.android.entity.TransactionTaskVoList;

import java.util.List;

import wallet.core.jni.HDWallet;

class TransferConfirmNoncePathCallback implements ResultCallback<TransactionTaskVoList> {
   /**
    * All four fields are set at construction. The address goes into the gas bundle, and the wallet
    * and account go to signTasks.
    */
   final String fromAddress;
   final HDWallet wallet;
   final TransferConfirmActivity activity;
   final SolanaAccountModel account;

   TransferConfirmNoncePathCallback(
      TransferConfirmActivity activity, String fromAddress, HDWallet wallet, SolanaAccountModel account
   ) {
      this.activity = activity;
      this.fromAddress = fromAddress;
      this.wallet = wallet;
      this.account = account;
   }

   @Override
   public void onSuccess(TransactionTaskVoList response) {
      // Gas takes priority, so when gas is needed nothing is signed or submitted in this call.
      if (response.isNeedGas()) {
         Bundle bundle = new Bundle();
         bundle.putString(
            AppStringDecoder.decode(-149819071808717L),
            JsonUtils.toJsonString(response.getGasVoList())
         );
         Intent intent = new Intent();
         bundle.putString(
            AppStringDecoder.decode(-149913561089229L),
            this.fromAddress
         );
         intent.putExtra(
            AppStringDecoder.decode(-116996931732685L),
            bundle
         );
         intent.setClass(this.activity, SendGasNeededActivityOLD.class);
         // Request code 2004 lets the activity recognise the gas screen's result when it returns.
         this.activity.startActivityForResult(intent, 2004);
      } else {
         OrderSubmitRequest info = new OrderSubmitRequest();
         info.setChain(AppStringDecoder.decode(-161552922461389L));
         info.setSymbol(AppStringDecoder.decode(-161570102330573L));
         info.setOrderType(28);
         info.setTempOrderId(response.getTempOrderId());
         List<TaskVo> tasks = response.getTaskVoList();
         List<OrderSubmitItemRequest> list = TransactionSigner.signTasks(
            this.activity, this.wallet, tasks, this.account
         );
         // When signTasks returns null, nothing is submitted and the submitting state is left
         // unchanged.
         if (list != null) {
            // setSubmitting(false) runs only when a signed list exists, just before the order is
            // sent.
            this.activity.setSubmitting(false);
            info.setTaskList(list);
            this.activity.createSolanaNonceAccount(info);
         }
      }
   }

   @Override
   public void onFailure(int errorCode, String errorMessage) {
      // Failure only logs the message. The code is not included, and the screen state is not
      // changed.
      LogUtils.log(
         AppStringDecoder.decode(-161587282199757L)
            + errorMessage
      );
   }
}
