/*
 * Verifies a wallet for login. The wallet's address for the account's coin type must equal the
 * stored address, and only then is the wallet saved and the user logged in. A null wallet or a
 * different address reports a failed password check.
 */
package com.valnonix.chainge.android.activity;

import android.text.TextUtils;

import com.valnonix.chainge.android.entity.UserAddress;
import com.valnonix.chainge.android.entity.UserInfoModel;

import wallet.core.jni.CoinType;
import wallet.core.jni.HDWallet;

import rx.Observer;

class WalletLoginObserver implements Observer<HDWallet> {
    final UserLoginActivity activity;
    final UserAddress address;
    final UserInfoModel model;

    WalletLoginObserver(final UserLoginActivity activity, final UserAddress address, final UserInfoModel model) {
        this.activity = activity;
        this.address = address;
        this.model = model;
    }

    @Override
    public void onNext(final HDWallet hdWallet) {
        if (hdWallet != null && TextUtils.equals(address.getAddress(), hdWallet.getAddressForCoin(CoinType.createFromValue(address.getCoinType())))) {
            activity.saveWalletAndLogin(model, hdWallet);
        } else {
            activity.handlePasswordResult(false);
        }
    }

    @Override
    public void onCompleted() {
        // Do nothing
    }

    /**
     * Errors are ignored, so only onNext reports a result to the activity.
     */
    @Override
    public void onError(final Throwable e) {
        // Do nothing
    }
}
