package com.valnonix.chainge.android.activity;

import rx.Observer;
import com.valnonix.chainge.android.entity.WalletModel;

import java.util.List;

/**
 * Shows each list it receives in the activity, along with the callback's wallet name and chain
 * index.
 */
class WalletListSubscriber implements Observer<List<WalletModel>> {

    final ChainDataCallback presenter;
    WalletListSubscriber(ChainDataCallback relation) {
        this.presenter = relation;
    }
    @Override
    public void onCompleted() {

    }
    @Override
    public void onError(Throwable t) {

    }
    @Override
    public void onNext(final List<WalletModel> models) {
        // The wallet type and key store are read when each list arrives, so the list is shown with
        // the values the callback holds at that moment.
        this.presenter.activity.submitWalletAddresses(models, this.presenter.walletType, this.presenter.keyStore);
    }

}
