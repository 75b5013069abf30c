package com.valnonix.chainge.android.refreshlayout;

/**
 * Told by BGARefreshLayout when the user pulls its list down to refresh, or up at the end to load more.
 */
public interface BGARefreshLayoutDelegate {

    void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout);

    boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout);
}
