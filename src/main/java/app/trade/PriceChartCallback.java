/*
 * Feeds chart data to GmxTradeFragment: success passes the model's prices to updatePriceChart, and
 * both outcomes dismiss the loading indicator so a failed request does not leave it showing.
 */
package app.trade;

import app.callback2.ResultCallback;

import com.valnonix.chainge.android.entity.ChartInfoModel;

class PriceChartCallback implements ResultCallback<ChartInfoModel> {
    final GmxTradeFragment owner;

    PriceChartCallback(GmxTradeFragment tradeFragment) {
        this.owner = tradeFragment;
    }

    @Override
    public void onSuccess(ChartInfoModel chartInfoModel) {
        this.owner.dismissLoading();
        this.owner.updatePriceChart(chartInfoModel.getPrices());
    }

    @Override
    public void onFailure(int i, String s) {
        this.owner.dismissLoading();
    }
}
