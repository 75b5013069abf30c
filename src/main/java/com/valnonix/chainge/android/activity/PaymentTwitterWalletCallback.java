/*
 * Stores the fetched wallet's address and chain on the payment screen when the lookup succeeds. A
 * failure shows nothing and leaves whatever values the activity already held.
 */
package com.valnonix.chainge.android.activity;

import app.callback2.ResultCallback;

import com.valnonix.chainge.android.entity.Wallet;

/**
 * Tracks async wallet retrieval callback within the Twitter payment screen.
 */
class PaymentTwitterWalletCallback implements ResultCallback<Wallet> {

    final PaymentTwitterActivity activity;

    @Override
    public void onSuccess(Wallet wallet) {
        activity.walletAddress = wallet.getAddress();
        activity.walletChain = wallet.getChain();
    }

    @Override
    public void onFailure(int code, String errorReason) {
        // ignore
    }

    PaymentTwitterWalletCallback(PaymentTwitterActivity activity) {
        this.activity = activity;
    }

}
