/*
 * Applies the DEX pool listing response to PoolsFragment. It stops both the loading dialog and the
 * pull-to-refresh spinner, then shows either the pools or the empty view. The list and the views
 * are also handed to the hosting activity.
 */
package app.trade;

import app.callback2.ResultCallback;
import app.util.JsonUtils;

import com.valnonix.chainge.android.activity.ExchangeActivity;
import com.valnonix.chainge.android.entity.DataModel;
import com.valnonix.chainge.android.entity.PoolsModel;

import java.util.List;
import app.util.LogUtils;

class DexPoolsCallback implements ResultCallback<DataModel> {
    DexPoolsCallback(PoolsFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onSuccess(DataModel data) {
        owner.hideLoading();
        owner.refreshLayout.setRefreshing(false);
        List<PoolsModel> poolsList = data.getDexPoolsListing();
        if (poolsList != null && poolsList.size() > 0) {
            owner.setEmptyState(false);
            owner.adapter.setPools(poolsList);
        } else {
            owner.setEmptyState(true);
        }
        // The host activity must be an ExchangeActivity, or this cast throws; it receives the list
        // even when that list is null or empty.
        ExchangeActivity activity = (ExchangeActivity) owner.getActivity();
        activity.setPools(poolsList, owner.adapter, owner.recyclerView, owner.emptyView);
    }

    @Override
    public void onFailure(int code, String msg) {
        // Failures only log, so the previously shown list stays in place.
        owner.refreshLayout.setRefreshing(false);
        owner.hideLoading();
        LogUtils.log(code + "<===getDexPoolsListing===>" + msg);
    }

    final PoolsFragment owner;
}
