/*
 * Delivers a chart detail result to the owning fragment. Both outcomes dismiss the loading
 * indicator first, and success then draws the returned chart type and candle list.
 */
package app.trade;

import app.callback2.ResultCallback;

import com.valnonix.chainge.android.entity.ChartInfoModel;

class ChartInfoCallback implements ResultCallback<ChartInfoModel> {

    final KLineDetailFragment owner;

    ChartInfoCallback(KLineDetailFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(ChartInfoModel model) {
        owner.hideLoading();
        owner.showChart(model.getChartType(), model.getChartDetails());
    }

    @Override
    public void onFailure(int code, String message) {
        owner.hideLoading();
    }
}
