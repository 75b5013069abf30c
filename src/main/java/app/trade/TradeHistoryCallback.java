/*
 * Stores a closed-trades response on GmxTradeFragment and updates its history label and list. On
 * success the count label is refreshed, showing "0" when the response list is null. The adapter
 * and empty state change only when both the filter and history checks are on. Failure only stops
 * the spinner, if this was a refresh, and logs.
 */
package app.trade;

import com.valnonix.chainge.android.R;
import app.callback2.ResultCallback;

import com.valnonix.chainge.android.entity.TradesBaseModel;
import app.util.LogUtils;

class TradeHistoryCallback implements ResultCallback<TradesBaseModel> {
    final GmxTradeFragment fragment;
    final boolean refresh;

    @Override
    public void onSuccess(TradesBaseModel tradesBaseModel) {
        if (this.refresh) {
            this.fragment.refreshLayout.setRefreshing(false);
        }
        // The field is replaced outright rather than merged and may become null, which the
        // following lines guard against.
        this.fragment.tradeList = tradesBaseModel.getList();
        String tradeCount = "0";
        if (this.fragment.tradeList != null) {
            tradeCount = String.valueOf(this.fragment.tradeList.size());
        }
        this.fragment.historyCheck.setText(this.fragment.getString(R.string.closedLabel, new Object[]{tradeCount}));
        if (this.fragment.filterCheck.isChecked() && this.fragment.historyCheck.isChecked()) {
            this.fragment.setTradeEmpty(this.fragment.tradeList == null || this.fragment.tradeList.size() == 0);
            this.fragment.tradeAdapter.setTrades(this.fragment.tradeList);
        }
    }

    @Override
    public void onFailure(int code, String message) {
        if (this.refresh) {
            this.fragment.refreshLayout.setRefreshing(false);
        }
        LogUtils.logError(code + "<===getTradeHistory===>" + message);
    }

    TradeHistoryCallback(GmxTradeFragment gmxTradeFragment, boolean refresh) {
        this.fragment = gmxTradeFragment;
        this.refresh = refresh;
    }
}
