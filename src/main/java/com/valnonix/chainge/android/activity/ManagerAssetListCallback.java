/*
 * Loads the asset list for ManagerAssetActivity and keeps the full list in allAssets. It fills the
 * shown list with at most pageSize entries, then sets list visibility and hands the shown list to
 * the adapter.
 */
package com.valnonix.chainge.android.activity;

import app.callback2.ResultCallback;
import strings.AppStringDecoder;
import app.util.JsonUtils;

import com.valnonix.chainge.android.entity.DataModel;
import app.util.LogUtils;

class ManagerAssetListCallback implements ResultCallback<DataModel> {
    final ManagerAssetActivity activity;

    @Override
    public void onSuccess(DataModel data) {
        activity.hideLoading();
        activity.allAssets = data.getTotalAssetsList();
        // shownAssets is cleared first so that a repeated load replaces its entries rather than
        // appending to them, and a null list leaves it empty.
        activity.shownAssets.clear();
        // With pageSize 20 and 35 assets, only the first 20 are shown. With 12 assets, all 12 are
        // shown.
        if (activity.allAssets != null && activity.allAssets.size() > activity.pageSize) {
            activity.shownAssets.addAll(activity.allAssets.subList(0, activity.pageSize));
        } else if (activity.allAssets != null) {
            activity.shownAssets.addAll(activity.allAssets);
        }
        activity.setListVisible(activity.shownAssets != null && activity.shownAssets.size() > 0);
        activity.adapter.setAssets(activity.shownAssets);
    }

    @Override
    public void onFailure(int errorCode, String errorMsg) {
        activity.hideLoading();
        LogUtils.logInfo(errorCode + AppStringDecoder.decode(-97600859423949L) + errorMsg);
    }

    ManagerAssetListCallback(ManagerAssetActivity activity) {
        this.activity = activity;
    }
}
