/*
 * Receives the chain lookup result for a wallet and, when a chain comes back, passes the wallet,
 * that chain and the address to the importing activity, while failures are only logged with their
 * code and message.
 */
package com.valnonix.chainge.android.activity;

import app.callback2.ResultCallback;
import strings.AppStringDecoder;
import app.util.JsonUtils;

import com.valnonix.chainge.android.entity.CoinTypeData;

import wallet.core.jni.HDWallet;
import app.util.LogUtils;

class CoinTypeCallback implements ResultCallback<CoinTypeData> {

    final HDWallet hdWallet;

    final MultiDecodeKeyStoreActivity activity;

    final String walletAddress;

    CoinTypeCallback(MultiDecodeKeyStoreActivity activity, HDWallet hDWallet, String str) {
        this.activity = activity;
        this.hdWallet = hDWallet;
        this.walletAddress = str;
    }

    @Override
    public void onSuccess(CoinTypeData data) {
        // Both the response and its chain must be non-null, or nothing happens and the import does
        // not go ahead.
        if (data != null && data.getChain() != null) {
            this.activity.handleImportedWallet(this.hdWallet, data.getChain(), this.walletAddress);
        }
    }

    @Override
    public void onFailure(int code, String msg) {
        LogUtils.log(code + AppStringDecoder.decode(-104189339256013L) + msg);
    }
}
