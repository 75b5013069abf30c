/*
 * Receives the GMX global market snapshot and copies its price map, funding rates, liquidity list
 * and two token totals into shared fields on the owning GmxTradeFragment. It then shows the
 * selected symbol's price and asks the fragment to redraw market prices. When built with refresh
 * set, it chains into a positions reload (mode 1) or an orders reload (mode 2), but only while the
 * matching check boxes are ticked. Failures are only logged.
 */
package app.trade;

import app.callback2.ResultCallback;
import app.util.LogUtils;
import app.util.JsonUtils;

import android.text.TextUtils;

import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.entity.FundingRatesModel;
import com.valnonix.chainge.android.entity.GmxPositionsModel;
import app.util.AppUtils;

class GmxTradeGlobalDataCallback implements ResultCallback<GmxPositionsModel> {
    final GmxTradeFragment owner;
    final boolean refresh;
    final int mode;

    GmxTradeGlobalDataCallback(GmxTradeFragment owner, boolean refresh, int mode) {
        this.owner = owner;
        this.refresh = refresh;
        this.mode = mode;
    }

    @Override
    public void onSuccess(GmxPositionsModel positionsModel) {
        if (positionsModel != null) {
            owner.marketPriceMap = positionsModel.getGmxMarketPriceList();
            owner.fundingRatesList = positionsModel.getGmxFundingRatesList();
            owner.availableLiquidityList = positionsModel.getGmxAvailableLiquidityList();
            owner.tooYoung = positionsModel.getGmxTotalTokenWeights();
            owner.tooSimple = positionsModel.getGmxUsdgTotalSupply();
            if (owner.marketPriceMap != null && !TextUtils.isEmpty(owner.selectedSymbol)) {
                FundingRatesModel gmxMarketPrice = owner.marketPriceMap.get(owner.selectedSymbol);
                if (gmxMarketPrice != null) {
                    owner.hrpPriceText.setText(owner.getString(R.string.hlp_price, "$", AppUtils.formatGroupedNumber(gmxMarketPrice.getHrpPrice())));
                }
            }
            owner.updateMarketPrices();
        }
        // This runs even when the model is null, so a refresh request still reaches positions or
        // orders; any mode other than 1 or 2 reloads nothing.
        if (refresh) {
            if (mode == 1 && owner.positionsCheckBox.isChecked() && owner.switchCheckBox.isChecked()) {
                owner.refreshPositionsData(true);
            } else if (mode == 2 && owner.orderCheckBox.isChecked()) {
                owner.refreshOrdersData(true);
            }
        }
    }

    @Override
    public void onFailure(int code, String message) {
        LogUtils.logError(code + "<===getGlobalData===>" + message);
    }
}
