/*
 * Passes the top-open trade list to the leaderboard fragment on success. On failure it logs, stops
 * the refresh spinner and tells the list that zero items were loaded.
 */
package app.trade;


import app.callback2.ResultCallback;

import com.valnonix.chainge.android.entity.GMXLeaderboardModel;
import com.valnonix.chainge.android.entity.GmxTradesModel;

import java.util.List;
import app.util.LogUtils;

class TopSettledCallback implements ResultCallback<GmxTradesModel> {
    final LeaderboardFragment owner;

    TopSettledCallback(LeaderboardFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onFailure(int statusCode, final String response) {
        LogUtils.log(statusCode + "<===getTopSettled===>" + response);
        // When refreshLayout is null, the failure stops after logging, and listView is not touched
        // either.
        if (owner.refreshLayout == null) {
            return;
        }
        this.owner.refreshLayout.setRefreshing(false);
        this.owner.listView.notifyDataLoaded(0);
    }

    @Override
    public void onSuccess(GmxTradesModel gmxTradesModel) {
        List<GMXLeaderboardModel> data = gmxTradesModel.getGmxTopOpenList();
        this.owner.showLeaderboard(data);
    }
}
