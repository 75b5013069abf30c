/*
 * Loads the next page of ManagerAssetActivity's list when the scroll listener asks for more, but
 * only while the search input is empty.
 */
package com.valnonix.chainge.android.activity;

import android.text.TextUtils;

import com.valnonix.chainge.android.service.EndlessScrollListener;

class ManagerAssetInputWatcher extends EndlessScrollListener {
    final ManagerAssetActivity activity;

    ManagerAssetInputWatcher(ManagerAssetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        if (TextUtils.isEmpty(this.activity.searchInput.getText())) {
            this.activity.loadNextPage();
        }
    }
}
