/*
 * Reads a pair description from the reply and decides which side is tokenA. If the first coin's
 * start price is positive, reserve0 becomes tokenA and reserve1 becomes tokenB; otherwise the two
 * are swapped. A failed request shows the no-price state.
 */
package app.trade;

import app.callback2.ResultCallback;

import android.text.TextUtils;

import com.valnonix.chainge.android.entity.CoinModel;
import com.valnonix.chainge.android.entity.DexModel;
import com.valnonix.chainge.android.entity.DexPairDirect;

import java.math.BigDecimal;

class DexSwapPairCallback implements ResultCallback<DexModel> {

    final DexSwapFragment owner;
    DexSwapPairCallback(DexSwapFragment fragment) {
        owner=fragment;
    }

    @Override
    public void onSuccess(DexModel data) {
        if (null != data) {
            DexPairDirect pair = data.getDexPairDirect();
            if (null != pair) {
                // Assumes the pair list has at least one entry; its decimal count is copied to the
                // fragment whichever order is chosen.
                CoinModel token0 = pair.getPair().get(0);
                String symbol0 = pair.getReserve0();
                String symbol1 = pair.getReserve1();
                String price0 = token0.getStart();
                owner.decimals = token0.getDecimal();
                // An empty, zero or negative price falls to the else branch, so "0" gives tokenA =
                // reserve1; a non-numeric price makes new BigDecimal throw.
                if (!TextUtils.isEmpty(price0) && new BigDecimal(price0).compareTo(BigDecimal.ZERO) > 0) {
                    owner.tokenA = symbol0;
                    owner.tokenB = symbol1;
                } else {
                    owner.tokenB = symbol0;
                    owner.tokenA = symbol1;
                }
            }
        }
    }

    @Override
    public void onFailure(int code, String msg) {
        owner.showNoPrice();
    }
}
