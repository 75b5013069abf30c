/*
 * Loads SelectAnAssetActivity's asset list. On success the total assets replace allAssets, go
 * straight to the adapter and decide the empty state. On failure loading is hidden and the code
 * and message go to JsonUtils.parseJsonObject.
 */
package com.valnonix.chainge.android.activity;

import app.callback2.ResultCallback;
import strings.AppStringDecoder;
import app.util.JsonUtils;

import com.valnonix.chainge.android.entity.DataModel;

class SelectAssetCallback implements ResultCallback<DataModel> {
    final SelectAnAssetActivity activity;

    @Override
    public void onSuccess(DataModel resultvo) {
        activity.hideLoading();
        activity.allAssets = resultvo.getTotalAssetsList();
        activity.assetAdapter.setItems(activity.allAssets);
        SelectAnAssetActivity selectananassetactivity = activity;
        boolean flag;
        // A null list and an empty list both pass false to setEmptyState.
        if (activity.allAssets == null || activity.allAssets.size() <= 0)
            flag = false;
        else
            flag = true;
        selectananassetactivity.setEmptyState(flag);
    }

    @Override
    public void onFailure(int errCode, String errMsg) {
        activity.hideLoading();
        JsonUtils.parseJsonObject((new StringBuilder()).append(errCode).append(AppStringDecoder.decode(-147349465613517L)).append(errMsg).toString());
    }

    SelectAssetCallback(SelectAnAssetActivity selectananassetactivity) {
        activity = selectananassetactivity;
    }
}
