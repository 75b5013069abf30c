/*
 * Checks a wallet restored during login against the address the user should own. It receives the
 * HDWallet from an RxJava stream and derives that wallet's address for the coin type stored in
 * userAddress. A null wallet or a different address reports a failed password to
 * UserLoginActivity. A match saves the secret and logs in with the wallet and userInfo. Completion
 * and errors are ignored.
 */
package com.valnonix.chainge.android.activity;

import android.text.TextUtils;

import app.wallet.WalletUtils;
import rx.Observer;

import com.valnonix.chainge.android.entity.UserAddress;
import com.valnonix.chainge.android.entity.UserInfoModel;

import wallet.core.jni.CoinType;
import wallet.core.jni.HDWallet;

class UserLoginWalletCallback implements Observer<HDWallet> {

    final UserLoginActivity userLoginActivity;
    final UserAddress userAddress;
    final String walletSecret;
    final UserInfoModel userInfo;

    UserLoginWalletCallback(UserLoginActivity userLoginActivity,
                            UserAddress userAddress,
                            String walletSecret,
                            UserInfoModel userInfo) {
        this.userLoginActivity = userLoginActivity;
        this.userAddress = userAddress;
        this.walletSecret = walletSecret;
        this.userInfo = userInfo;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable throwable) {

    }

    @Override
    public void onNext(HDWallet wallet) {
        // createFromValue maps the stored int coin type to the Wallet Core enum. The null check
        // comes first so getAddressForCoin is never called on a missing wallet.
        if (wallet == null || !TextUtils.equals(userAddress.getAddress(), wallet.getAddressForCoin(CoinType.createFromValue(userAddress.getCoinType())))) {
            userLoginActivity.handlePasswordResult(false);
        } else {
            // The secret is saved only after the derived address matched, so a secret that yields
            // a different address is never stored.
            WalletUtils.saveSignKeystore(walletSecret, userLoginActivity);
            userLoginActivity.saveWalletAndLogin(userInfo, wallet);
        }
    }
}
