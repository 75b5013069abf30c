package app.trade;

import app.callback2.ResultCallback;

import android.text.TextUtils;

import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.entity.ChartInfoModel;

/**
 * Fills the chart header on the owning fragment from a chart-info response. The loading indicator
 * is hidden on both the failure and success paths.
 */
class ChartSummaryCallback implements ResultCallback<ChartInfoModel> {

    final KLineDetailFragment owner;

    ChartSummaryCallback(KLineDetailFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(int code, String message) {
        owner.hideLoading();
    }

    @Override
    public void onSuccess(ChartInfoModel model) {
        owner.hideLoading();
        // The loading indicator is already hidden, so a null model just leaves the previous values
        // on screen.
        if (model == null) {
            return;
        }
        int type = model.getChartType();
        owner.price = model.getPrice();
        owner.startPrice = model.getStart();
        owner.endPrice = model.getEnd();
        owner.highPrice = model.getHigh();
        owner.lowPrice = model.getLow();
        // When the chart type is 1, price, start, high and low show "N/A" even though the raw
        // values are stored above. The end price is always shown when present.
        String price = type != 1 ? (TextUtils.isEmpty(owner.price) ? "N/A" : "$" + model.getPrice()) : "N/A";
        String end = TextUtils.isEmpty(owner.endPrice) ? "N/A" : "$" + model.getEnd();
        String start = type != 1 ? (TextUtils.isEmpty(owner.startPrice) ? "N/A" : "$" + model.getStart()) : "N/A";
        String high = type != 1 ? (TextUtils.isEmpty(owner.highPrice) ? "N/A" : "$" + model.getHigh()) : "N/A";
        String low = type != 1 ? (TextUtils.isEmpty(owner.lowPrice) ? "N/A" : "$" + model.getLow()) : "N/A";
        double rate = model.getRate();
        owner.sourceType = model.getSourceType();
        owner.timeType = model.getTimeType();
        owner.timeText.setText(owner.getTimeLabel(owner.timeType));
        owner.sourceHintText.setText(owner.sourceType == 1 ? owner.getString(R.string.m856) : owner.getString(R.string.m610));
        owner.typeButton.setText(price);
        owner.callOptionLayout.setText(owner.getString(R.string.m928, String.valueOf(rate)));
        // Only a negative rate gets the first color; zero and positive rates share the second.
        owner.callOptionLayout.setTextColor(rate < 0 ? owner.getActivity().getColor(R.color.C_ED4B81) : owner.getActivity().getColor(R.color.C_12B886));
        owner.actionButton.setText(high);
        owner.sizeText.setText(low);
        owner.iconHolderText.setText(start);
        owner.endDateText.setText(end);
        owner.showChart(type, model.getChartDetails());
    }
}
