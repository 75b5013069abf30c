/*
 * Stores the market price list and the funding-rate list from the response on the leaderboard
 * fragment. With showLoading set, the fragment redraws its trade list. Otherwise the two lists go
 * straight to the adapter and the fragment's invoke runs.
 */
package app.trade;


import app.callback2.ResultCallback;

import com.valnonix.chainge.android.entity.GmxPositionsModel;
import app.util.LogUtils;

class GmxPositionsCallback implements ResultCallback<GmxPositionsModel> {
    final LeaderboardFragment owner;
    final boolean showLoading;

    @Override
    public void onSuccess(GmxPositionsModel gmxPositionsModel) {
        if (gmxPositionsModel != null) {
            owner.fundingRatesByToken = gmxPositionsModel.getGmxMarketPriceList();
            owner.fundingRatesByPeriod = gmxPositionsModel.getGmxFundingRatesList();
            if (showLoading) {
                owner.refreshTradeList();
            } else {
                owner.adapter.setMarketData(owner.fundingRatesByToken, owner.fundingRatesByPeriod);
                owner.invoke();
            }
        } else if (!showLoading) {
            owner.setEmptyState(false);
        }
    }

    GmxPositionsCallback(LeaderboardFragment fragment, boolean showLoading) {
        this.owner = fragment;
        this.showLoading = showLoading;
    }

    @Override
    public void onFailure(int code, String msg) {
        // A failure is only logged, so the fragment keeps the lists it had before.
        LogUtils.log(code + "<===getGlobalData===>" + msg);
    }
}
