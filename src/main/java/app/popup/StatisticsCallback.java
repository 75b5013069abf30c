/*
 * Receives global statistics for StatisticsPopup and writes each figure straight into the popup's
 * package-visible text views. The amounts and holder count are passed through abbreviateAmount,
 * while the price uses formatSmallPrice. A failed request is ignored, so the views keep their
 * previous text.
 */
package app.popup;

import app.callback2.ResultCallback;

import com.valnonix.chainge.android.entity.GlobalStatisticsModel;
import app.util.AppUtils;

class StatisticsCallback implements ResultCallback<GlobalStatisticsModel> {

    final StatisticsPopup owner;

    @Override
    public void onSuccess(GlobalStatisticsModel data) {

        owner.liquidityText.setText(AppUtils.abbreviateAmount(data.getAggregatedLiquidity()));
        owner.tvlText.setText(AppUtils.abbreviateAmount(data.getTotalValueLocked()));
        owner.dailyVolumeText.setText(AppUtils.abbreviateAmount(data.getTradingVolumeDaily()));
        owner.monthlyVolumeText.setText(AppUtils.abbreviateAmount(data.getTradingVolumeMonthly()));
        owner.maxSupplyText.setText(AppUtils.abbreviateAmount(data.getMaxSupply()));
        owner.circulatingSupplyText.setText(AppUtils.abbreviateAmount(data.getCirculatingSupply()));
        owner.priceText.setText(AppUtils.formatSmallPrice(data.getXchngPrice()));
        owner.holdersText.setText(AppUtils.abbreviateAmount(data.getXchngHolders()));
    }

    @Override
    public void onFailure(int errorCode, String errorMsg) {
    }

    StatisticsCallback(StatisticsPopup statisticsPopup2) {
        super();
        this.owner = statisticsPopup2;
    }

}
