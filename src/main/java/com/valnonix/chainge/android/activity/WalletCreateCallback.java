/*
 * Continues wallet setup on PasswordConfirmActivity after the supported chains have loaded. A null
 * result or chain list shows a toast. When restoring, it builds an HDWallet from the activity's
 * mnemonic, submits the chain addresses, builds wallet models and checks the addresses with the
 * stored password; otherwise it asks the activity to generate wallets for each chain.
 */
package com.valnonix.chainge.android.activity;

import app.callback2.ResultCallback;

import android.text.TextUtils;

import strings.AppStringDecoder;

import app.util.JsonUtils;

import app.wallet.WalletUtils;

import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.entity.CoinTypeData;
import com.valnonix.chainge.android.entity.WalletModel;

import java.util.List;

import wallet.core.jni.HDWallet;

class WalletCreateCallback implements ResultCallback<CoinTypeData> {

    final PasswordConfirmActivity activity;
    /**
     * The password is held from construction until the chain list arrives, then passed to the
     * check or to generation.
     */
    final String password;

    @Override
    public void onSuccess(final CoinTypeData result) {
        if ((result == null) || (result.getChain() == null)) {
            activity.showToastById(R.string.could_not_load_chains);
        } else {
            // isFromRestore chooses between rebuilding from an existing mnemonic and creating new
            // wallets.
            if (activity.isFromRestore) {
                // Restoring with an empty mnemonic does nothing: no wallet, no toast.
                if (!TextUtils.isEmpty(activity.mnemonic)) {

                    final HDWallet tmpWallet =
                            new HDWallet(activity.mnemonic, AppStringDecoder.decode(-112049129407693L));
                    activity.submitChainAddresses(tmpWallet, result.getChain());
                    final List<WalletModel> wallets =
                            WalletUtils.buildWalletModels(tmpWallet, result.getChain());
                    // The checked mnemonic comes from the rebuilt wallet rather than from the
                    // activity field, and the fixed argument 2 is passed with it.
                    activity.checkWalletAddress(wallets, tmpWallet.mnemonic(),
                            password, 2);

                }
            } else {
                activity.generateChainWallets(result.getChain(), password);
            }
        }
    }

    @Override
    public void onFailure(final int code, final String message) {
        // Loading is dismissed only on failure in this callback.
        activity.dismissLoading();
        JsonUtils.toJsonString(code + AppStringDecoder.decode(-110648970069197L) + message);
    }

    /**
     * Wallet create call back
     */
    WalletCreateCallback(PasswordConfirmActivity activity, String password) {
        this.activity = activity;
        this.password = password;
    }
}
