/*
 * Rebuilds GmxTradeFragment's liquidation list from a trades response and updates its UI. An item
 * is kept when its action is a long or short liquidation, or a long or short decrease whose flags
 * JSON has isLiquidation set to "true" or "1". On success the count label is updated, but the
 * adapter and empty state change only when both the filter and liquidation checks are on. On
 * either outcome, the refresh flag decides whether the pull-to-refresh spinner is stopped.
 */
package app.trade;

import com.valnonix.chainge.android.R;
import app.callback2.ResultCallback;
import app.util.JsonUtils;

import android.text.TextUtils;
import android.widget.CheckedTextView;

import com.valnonix.chainge.android.entity.GmxTradesItem;
import com.valnonix.chainge.android.entity.GmxTradesModel;

class GmxTradesCallback implements ResultCallback<GmxTradesModel> {
    final GmxTradeFragment fragment;
    final boolean refresh;

    @Override
    public void onSuccess(GmxTradesModel gmxTradesModel) {
        if (this.refresh) {
            this.fragment.liquidationRefresh.setRefreshing(false);
        }
        // The list is cleared before the loop, so it holds only this response's matches; an empty
        // response leaves it empty and the label shows 0.
        this.fragment.liquidationList.clear();
        // Keep only liquidations: explicit liquidate actions, or decreases flagged as liquidation
        for (GmxTradesItem data : gmxTradesModel.getList()) {
            String action = data.getData().getAction();
            if (TextUtils.equals("LiquidatePosition-Long", action) || TextUtils.equals("LiquidatePosition-Short", action)) {
                this.fragment.liquidationList.add(data);
            } else if (TextUtils.equals("DecreasePosition-Long", action) || TextUtils.equals("DecreasePosition-Short", action)) {
                String flags = data.getData().getParams().getFlags();
                // Null or empty flags skip the JSON lookup, so that decrease is not counted.
                if (!TextUtils.isEmpty(flags)) {
                    String jsonString = JsonUtils.getJsonString(flags, "isLiquidation");
                    if (TextUtils.equals(jsonString, "true") || TextUtils.equals(jsonString, "1")) {
                        this.fragment.liquidationList.add(data);
                    }
                }
            }
        }
        CheckedTextView liquidationCheck = this.fragment.liquidationCheck;
        liquidationCheck.setText(this.fragment.getString(R.string.liquidateLabel, new Object[]{String.valueOf(this.fragment.liquidationList.size())}));
        // When either check is off, the list is still rebuilt and counted, but the adapter keeps
        // its previous items.
        if (this.fragment.filterCheck.isChecked() && this.fragment.liquidationCheck.isChecked()) {
            this.fragment.setLiquidationEmpty(this.fragment.liquidationList.size() == 0);
            this.fragment.liquidationAdapter.setItems(this.fragment.liquidationList);
        }
    }

    @Override
    public void onFailure(int code, String message) {
        if (this.refresh) {
            this.fragment.liquidationRefresh.setRefreshing(false);
        }
    }

    GmxTradesCallback(GmxTradeFragment gmxTradeFragment, boolean refresh) {
        this.fragment = gmxTradeFragment;
        this.refresh = refresh;
    }
}
