/*
 * Handles the pool-pair lookup for OptionSwapFragment. It decides whether the pool is empty and
 * shows either the info layout or the swap form plus pending action. When pair data exists, it
 * sets which reserve and decimals belong to the receive and sell sides, then derives and displays
 * maxReceiveAmount with the callback's symbol.
 */
package app.trade;

import app.callback2.ResultCallback;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.entity.CoinModel;
import com.valnonix.chainge.android.entity.DexModel;
import com.valnonix.chainge.android.entity.DexPairDirect;
import app.util.AppUtils;

class DexPairLoadCallback implements ResultCallback<DexModel> {
    final OptionSwapFragment presenter;
    final String symbol;

    @Override
    public void onSuccess(DexModel dexModel) {
        presenter.hideLoading();
        DexPairDirect dexPairDirect = dexModel.getDexPairDirect();
        // The pool counts as empty when the pair is absent or either reserve equals the string
        // "0".
        final boolean isNull = dexPairDirect == null || TextUtils.equals(dexPairDirect.getReserve0(), "0") || TextUtils.equals(dexPairDirect.getReserve1(), "0");
        presenter.infoLayout.setVisibility(isNull ? View.VISIBLE : View.GONE);
        presenter.swapLayout.setVisibility(isNull ? View.GONE : View.VISIBLE);
        presenter.pendingAction.setVisibility(isNull ? View.GONE : View.VISIBLE);
        // This still runs when a reserve is "0", so the decimals and the displayed maximum are
        // updated even for an empty pool.
        if (dexPairDirect != null) {
            CoinModel coinModel1 = dexPairDirect.getPair().get(0);
            String reserve0 = dexPairDirect.getReserve0();
            String reserve1 = dexPairDirect.getReserve1();
            // Orientation depends on whether pair index 0 is USDT: if it is, reserve1 and index
            // 1's decimals form the receive side and index 0 supplies sellDecimals; otherwise the
            // roles swap.
            if (TextUtils.equals(coinModel1.getSymbol(), "USDT")) {
                presenter.addCoinAddresses = reserve1;
                presenter.chainAddressA = reserve0;
                presenter.receiveDecimals = dexPairDirect.getPair().get(1).getDecimal();
                presenter.sellDecimals = coinModel1.getDecimal();
            } else {
                presenter.addCoinAddresses = reserve0;
                presenter.chainAddressA = reserve1;
                presenter.receiveDecimals = coinModel1.getDecimal();
                presenter.sellDecimals = dexPairDirect.getPair().get(1).getDecimal();
            }
            // The receive-side reserve, which is held in addCoinAddresses, is scaled using
            // receiveDecimals.
            presenter.maxReceiveAmount = AppUtils.divideByPowerOfTen(presenter.addCoinAddresses, presenter.receiveDecimals);
            TextView view = presenter.primaryAmountText;
            // The value is shown with 6 passed as the decimal count.
            view.setText(presenter.getFormattedString(R.string.symbol_value, AppUtils.formatDecimalsTruncated(presenter.maxReceiveAmount, 6), symbol));
        }
    }

    @Override
    public void onFailure(int errorCode, String message) {
        presenter.hideLoading();
        // On failure the swap form and pending action are shown, treating the pool as non-empty.
        presenter.infoLayout.setVisibility(View.GONE);
        presenter.swapLayout.setVisibility(View.VISIBLE);
        presenter.pendingAction.setVisibility(View.VISIBLE);
    }

    DexPairLoadCallback(OptionSwapFragment swapFragment, String symbol) {
        this.presenter = swapFragment;
        this.symbol = symbol;
    }
}
