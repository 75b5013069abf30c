/*
 * Handles the result of a chain-list request for a wallet. When the activity's filter keeps any of
 * the fetched coins, it replaces the locally stored chain table with the fetched list and
 * registers addresses. It then builds wallet models off the main thread and hands them to
 * WalletListSubscriber. When the filter keeps nothing, the activity goes straight to its main
 * screen instead. A null result or a null chain list does nothing, and a failed request only shows
 * a toast.
 */
package com.valnonix.chainge.android.activity;

import app.callback2.ResultCallback;
import rx.schedulers.Schedulers;
import rx.Emitter;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import strings.AppStringDecoder;
import app.util.JsonUtils;
import app.util.ToastUtils;
import app.wallet.WalletUtils;

import com.valnonix.chainge.android.entity.ChaingeChain;
import com.valnonix.chainge.android.entity.CoinTypeData;
import com.valnonix.chainge.android.entity.CoinTypeModel;
import com.valnonix.chainge.android.entity.WalletModel;

import java.util.List;

import org.litepal.LitePal;

import wallet.core.jni.HDWallet;

class ChainDataCallback implements ResultCallback<CoinTypeData> {
    final HDWallet wallet;
    final int walletType;
    final String keyStore;
    final UserLoginActivity activity;

    @Override
    public void onSuccess(CoinTypeData coinTypeData) {
        if (coinTypeData != null && coinTypeData.getChain() != null) {
            List filteredChainModels = this.activity.filterNewCoins(coinTypeData.getChain());
            // A null or empty filter result skips all storage work, so nothing is deleted or saved
            // in that case.
            if (filteredChainModels == null || filteredChainModels.size() < 1) {
                this.activity.goToMain();
                return;
            }
            // Replace the stored chain list with the fetched one
            LitePal.deleteAll(ChaingeChain.class);
            List<CoinTypeModel> models = coinTypeData.getChain();
            // Converts the fetched models to ChaingeChain rows by serialising them to JSON and
            // parsing back with the list type from ChaingeChainListType, so each row takes the
            // values of the matching JSON fields.
            List<ChaingeChain> saveAllList = (List<ChaingeChain>) JsonUtils.fromJsonType(JsonUtils.toJsonString(models), new ChaingeChainListType(this).getType());
            LitePal.saveAll(saveAllList);
            this.activity.registerAddresses(this.wallet, models);
            // WalletUtils.buildWalletModels runs on the io scheduler, and its single list is
            // delivered to WalletListSubscriber on the main thread after the table has already
            // been rewritten.
            Observable.<List<WalletModel>>create(emitter -> emitChainAddresses(this.wallet, coinTypeData, emitter), Emitter.BackpressureMode.BUFFER).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new WalletListSubscriber(this));
        }
    }

    private static void emitChainAddresses(HDWallet wallet, CoinTypeData data, Emitter emitter) {
        emitter.onNext(WalletUtils.buildWalletModels(wallet, data.getChain()));
    }

    @Override
    public void onFailure(int code, String message) {
        // Shows the error code and the server message joined by a decoded string.
        ToastUtils.showToast(code + AppStringDecoder.decode(-166011098514637L) + message);
    }

    ChainDataCallback(UserLoginActivity activity, HDWallet wallet, int walletType, String keyStore) {
        this.activity = activity;
        this.wallet = wallet;
        this.walletType = walletType;
        this.keyStore = keyStore;
    }
}
