/*
 * On success, copies the wallet's address into the activity's toAddress and its chain into
 * fromAddress. Failures are ignored, so both fields keep their previous values.
 */
package com.valnonix.chainge.android.activity;

import app.callback2.ResultCallback;

import com.valnonix.chainge.android.entity.Wallet;

class PaymentWalletCallback implements ResultCallback<Wallet> {
    final PaymentPhoneNoActivity activity;

    @Override
    public void onSuccess(Wallet result) {
        activity.toAddress = result.getAddress();
        activity.fromAddress = result.getChain();
    }

    @Override
    public void onFailure(int errCode, String errMsg) {

    }

    PaymentWalletCallback(PaymentPhoneNoActivity activity) {
        this.activity = activity;
    }
}
