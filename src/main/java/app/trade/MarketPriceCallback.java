package app.trade;

import app.util.LogUtils;
import app.util.JsonUtils;

import app.callback2.ResultCallback;

import android.text.TextUtils;
import android.view.View;

import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.entity.NeedGasVo;
import app.util.AppUtils;

/**
 * Applies a price response for the symbol it was requested for, on the side checked when it
 * arrives: isLong, the side when the request went out, never turns the side back.
 */
class MarketPriceCallback implements ResultCallback<NeedGasVo> {
    final GmxTradeFragment fragment;
    final String symbol;
    final boolean isLong;

    @Override
    public void onSuccess(NeedGasVo needGasVo) {
        // Ignore answers for a symbol that is no longer the selected one
        if (needGasVo != null && TextUtils.equals(symbol, fragment.defaultSymbol)) {
            fragment.minPrice = needGasVo.getMinPrice();
            fragment.maxPrice = needGasVo.getMaxPrice();
            // The checked button decides which price is selected, and the other one goes to the
            // alternate text. For example, with min 10, max 12 and min checked, selected is 10 and
            // alternate is 12.
            fragment.selectedPrice = fragment.minPriceButton.isChecked() ? fragment.minPrice : fragment.maxPrice;
            String alternatePrice = fragment.minPriceButton.isChecked() ? fragment.maxPrice : fragment.minPrice;
            fragment.selectedPriceText.setText(fragment.getString(R.string.minPrice, "$", AppUtils.formatGroupedNumber(fragment.selectedPrice)));
            fragment.alternatePriceText.setText(fragment.getString(R.string.minPrice, "$", AppUtils.formatGroupedNumber(alternatePrice)));
            fragment.marketPriceText.setText(fragment.getString(R.string.minPrice, "$", AppUtils.formatGroupedNumber(needGasVo.getPrice())));
            // Shown only when the response reports an in-progress order. A failure hides it.
            fragment.inProgressView.setVisibility(needGasVo.isHasInProgressOrder() ? View.VISIBLE : View.GONE);
            fragment.updateButtons(fragment.tradeTab.isChecked());
        }
    }

    @Override
    public void onFailure(int code, String msg) {
        fragment.inProgressView.setVisibility(View.GONE);
        LogUtils.log(code + "<===getMarketPrice===>" + msg);
    }

    MarketPriceCallback(GmxTradeFragment fragment, String symbol, boolean isLong) {
        this.fragment = fragment;
        this.symbol = symbol;
        this.isLong = isLong;
    }
}
