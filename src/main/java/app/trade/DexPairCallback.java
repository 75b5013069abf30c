/*
 * Reads a pair's two reserves from a DexModel reply and assigns them to DexOptionTradeFragment's
 * tokenAddressA and tokenAddressB, ordered by the first pair entry's start value. It also copies
 * that entry's decimals. Loading is hidden before any check, so it clears even when the reply or
 * its pair data is null. Failures do nothing.
 */
package app.trade;

import app.callback2.ResultCallback;

import android.text.TextUtils;

import com.valnonix.chainge.android.entity.CoinModel;
import com.valnonix.chainge.android.entity.DexModel;
import com.valnonix.chainge.android.entity.DexPairDirect;

import java.math.BigDecimal;

class DexPairCallback implements ResultCallback<DexModel> {

    final DexOptionTradeFragment owner;

    DexPairCallback(DexOptionTradeFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(DexModel result) {
        owner.hideLoading();
        if (result == null) return;
        DexPairDirect dexPairDirect = result.getDexPairDirect();
        if (dexPairDirect == null) return;
        CoinModel coinPair = dexPairDirect.getPair().get(0);
        String reserve0 = dexPairDirect.getReserve0();
        String reserve1 = dexPairDirect.getReserve1();
        String start = coinPair.getStart();
        owner.tokenDecimals = coinPair.getDecimal();
        BigDecimal start1 = BigDecimal.ZERO;
        // Example: a start of "0", "-1" or empty swaps the order so A gets reserve1, while a start
        // of "5" keeps A as reserve0.
        if (TextUtils.isEmpty(start) || new BigDecimal(start).compareTo(start1) <= 0) {
            owner.tokenAddressA = reserve1;
            owner.tokenAddressB = reserve0;
        } else {
            owner.tokenAddressA = reserve0;
            owner.tokenAddressB = reserve1;
        }
    }

    @Override
    public void onFailure(int errorCode, String msg) {
    }
}
