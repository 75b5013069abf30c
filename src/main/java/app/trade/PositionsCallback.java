/*
 * Handles the positions response by stopping the pull-to-refresh spinner, storing the list on the
 * fragment and putting its size into the labels of three tabs. When refreshList is set and both
 * position tabs are checked, it also redraws the positions.
 */
package app.trade;

import app.util.JsonUtils;

import app.callback2.ResultCallback;

import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.entity.GmxPositionsModel;
import app.util.LogUtils;

class PositionsCallback implements ResultCallback<GmxPositionsModel> {
    final GmxTradeFragment fragment;
    final boolean refreshList;

    @Override
    public void onSuccess(GmxPositionsModel dataModel) {
        // The spinner is stopped before the null check, so it also stops when the model is null.
        fragment.refreshLayout.setRefreshing(false);
        if (dataModel != null) {
            fragment.positionList = dataModel.getList();
            // A null list shows as count "0". A list of 3 positions gives pc2 "3" for all three
            // labels.
            String pc2 = "0";
            if (fragment.positionList != null) {
                pc2 = String.valueOf(fragment.positionList.size());
            }
            fragment.openPositionsTab.setText(fragment.getString(R.string.gmx_open_positions, pc2));
            fragment.myPositionsTab.setText(fragment.getString(R.string.gmx_my_positions, pc2));
            fragment.positionsTab.setText(fragment.getString(R.string.gmx_tab_positions, pc2));
            // The counts are always updated, but the list is redrawn only on this narrower
            // condition.
            if (refreshList && fragment.openPositionsTab.isChecked() && fragment.myPositionsTab.isChecked()) {
                fragment.refreshPositions();
                fragment.refreshLayout.setRefreshing(false);
            }
        }
    }

    @Override
    public void onFailure(int code, String msg) {
        // On failure the spinner stops and the stored list and the tab labels stay as they were.
        fragment.refreshLayout.setRefreshing(false);
        LogUtils.log(code + "<===getPositions===>" + msg);
    }

    PositionsCallback(GmxTradeFragment fragment, boolean refreshList) {
        this.fragment = fragment;
        this.refreshList = refreshList;
    }
}
