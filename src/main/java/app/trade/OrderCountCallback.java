/*
 * Stores the fetched GMX order list on GmxTradeFragment and writes its size into the orders check
 * box and the order count label. When built for a pull-to-refresh, both outcomes stop the swipe
 * spinner first. A null model leaves the list and the labels untouched.
 */
package app.trade;

import app.callback2.ResultCallback;
import app.util.JsonUtils;

import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.entity.GmxPositionsModel;
import app.util.LogUtils;

class OrderCountCallback implements ResultCallback<GmxPositionsModel> {
    final GmxTradeFragment owner;
    final boolean refresh;

    OrderCountCallback(GmxTradeFragment owner, boolean refresh) {
        this.owner = owner;
        this.refresh = refresh;
    }

    @Override
    public void onSuccess(GmxPositionsModel model) {
        if (refresh) {
            owner.swipeRefreshLayout.setRefreshing(false);
        }
        if (model != null) {
            owner.orderList = model.getList();
            // A null list shows as zero orders; a list of 3 orders shows "3" in both labels.
            String count = "0";
            if (owner.orderList != null) {
                count = String.valueOf(owner.orderList.size());
            }
            owner.orderCheckBox.setText(owner.getString(R.string.order_count, count));
            owner.orderCountText.setText(owner.getString(R.string.order_label, count));
            // The list is rebuilt only for a refresh while the orders box is checked.
            if (refresh && owner.orderCheckBox.isChecked()) {
                owner.refreshOrders();
            }
        }
    }

    @Override
    public void onFailure(int code, String message) {
        if (refresh) {
            owner.swipeRefreshLayout.setRefreshing(false);
        }
        LogUtils.logError(code + "<===getOrders===>" + message);
    }
}
