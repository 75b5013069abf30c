/*
 * Fills OptionTradeFragment's pool state from a DEX pair lookup, orienting reserves and decimals
 * by whether the first coin is USDT. A failure resets the shown USDT amount and the computed
 * output.
 */
package app.trade;

import app.callback2.ResultCallback;

import android.text.TextUtils;

import com.valnonix.chainge.android.entity.CoinModel;
import com.valnonix.chainge.android.entity.DexModel;
import com.valnonix.chainge.android.entity.DexPairDirect;

// Stores the USDT/token pool reserves and decimals on the OptionTradeFragment
class DexModelCallback implements ResultCallback<DexModel> {

    final OptionTradeFragment owner;

    @Override
    public void onSuccess(DexModel dexModel) {
        owner.hideProgress();
        DexPairDirect dexPairDirect = dexModel.getDexPairDirect();
        // With no direct pair, nothing on the fragment changes beyond the hidden progress.
        if (dexPairDirect != null) {
            CoinModel coin0 = dexPairDirect.getPair().get(0);
            String reserve0 = dexPairDirect.getReserve0();
            String reserve1 = dexPairDirect.getReserve1();
            // Example: pair [USDT, X] with reserves R0, R1 gives tokenA = R1 and X's decimals as
            // the input decimals.
            if (TextUtils.equals(coin0.getSymbol(), "USDT")) {
                owner.tokenA = reserve1;
                owner.tokenB = reserve0; //usdt
                // Reads the second pair entry, so the pair list must hold at least two coins.
                owner.inputDecimal = dexPairDirect.getPair().get(1).getDecimal();
                owner.outputDecimal = coin0.getDecimal();
            } else {
                owner.tokenA = reserve0;
                owner.tokenB = reserve1; // usdt
                owner.inputDecimal = coin0.getDecimal();
                owner.outputDecimal = dexPairDirect.getPair().get(1).getDecimal();
            }
        }
    }

    @Override
    public void onFailure(int i, String s) {
        owner.hideProgress();
        owner.amountUsdtText.setText("N/A");
        owner.amountOut = null;
    }

    DexModelCallback(OptionTradeFragment owner) {
        this.owner = owner;
    }
}
