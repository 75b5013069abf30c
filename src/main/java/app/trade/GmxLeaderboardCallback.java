/*
 * Passes the result list of a leaderboard response to the fragment's showData. On failure it logs,
 * then stops the refresh spinner and reports zero loaded items.
 */
package app.trade;

import app.util.JsonUtils;

import app.callback2.ResultCallback;

import com.valnonix.chainge.android.entity.GMXLeaderboardModel;
import com.valnonix.chainge.android.entity.GmxTradesModel;

import java.util.List;
import app.util.LogUtils;

class GmxLeaderboardCallback implements ResultCallback<GmxTradesModel> {
    final TraderLeaderboardFragment owner;

    @Override
    public void onSuccess(GmxTradesModel gmxTradesModel) {
        List<GMXLeaderboardModel> resulList = gmxTradesModel.getResult();
        owner.showData(resulList);
    }

    GmxLeaderboardCallback(TraderLeaderboardFragment fragment) {
        this.owner = fragment;
    }
    @Override
    public void onFailure(int code, String message) {
        LogUtils.log(code + "<===getLeaderBoard===>" + message);
        // A null refresh layout means the fragment's views are gone, so there is nothing to reset.
        if (owner.refreshLayout == null)
            return;
        owner.refreshLayout.setRefreshing(false);
        owner.listView.notifyDataLoaded(0);
	}
}
