/*
 * Asks the search activity for its next page when the endless scroll listener fires, but only
 * while the search text is empty.
 */
package com.valnonix.chainge.android.activity;

import android.text.TextUtils;

import com.valnonix.chainge.android.service.EndlessScrollListener;

class SearchDexAssetWatcher extends EndlessScrollListener {
    final SearchDexAssetActivity activity;

    SearchDexAssetWatcher(SearchDexAssetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        if (TextUtils.isEmpty(activity.searchEditText.getText())) {
            activity.loadNextPage();
        }
    }
}
