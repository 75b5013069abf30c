/*
 * Handles the result of an order submission for ExchangeFragment. On success it passes the first
 * task hash and order id to one of two hardware-order submit methods, chosen by the gas-mode flag
 * given at construction. On failure it only clears progress and logs the code and message.
 */
package app.trade;

import app.callback2.ResultCallback;


import android.text.TextUtils;

import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.entity.PaymentResultModel;

import wallet.core.jni.HDWallet;
import app.util.LogUtils;

class BridgeDepositCallback implements ResultCallback<PaymentResultModel> {

    final ExchangeFragment owner;
    final boolean isGasMode;
    final HDWallet wallet;

    @Override
    public void onSuccess(PaymentResultModel paymentResultModel) {
        owner.hideProgress();
        String firstTaskHash = paymentResultModel.getFirstTaskHash();
        // Without a task hash there is nothing to submit, so a notice is shown and the flow stops
        // here.
        if (TextUtils.isEmpty(firstTaskHash)) {
            owner.showToast(owner.getStringById(R.string.sdk_head_exchanging));
            return;
        }
        String orderId = String.valueOf(paymentResultModel.getOrderId());
        if (isGasMode) {
            owner.submitHardwareOrder(firstTaskHash, orderId);
        } else {
            owner.submitHardwareOrderEth(wallet, firstTaskHash, orderId);
        }
    }

    @Override
    public void onFailure(int i, String s) {
        owner.hideProgress();
        LogUtils.log(i + "<===submitOrder===>" + s);
    }

    BridgeDepositCallback(ExchangeFragment owner, boolean isGasMode, HDWallet wallet) {
        this.owner = owner;
        this.isGasMode = isGasMode;
        this.wallet = wallet;
    }
}
