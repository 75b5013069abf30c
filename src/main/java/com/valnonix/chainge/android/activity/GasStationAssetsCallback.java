package com.valnonix.chainge.android.activity;

import android.view.View;

import app.callback2.ResultCallback;

import strings.AppStringDecoder;

import app.util.JsonUtils;

import com.valnonix.chainge.android.entity.AssetsDetailModel;
import com.valnonix.chainge.android.entity.UserAssets;
import app.util.ToastUtils;

/**
 * Handles gas asset retrieval callbacks and updates list.
 */
class GasStationAssetsCallback implements ResultCallback<UserAssets> {

    final GasStationActivity activity;

    @Override
    public void onSuccess(UserAssets result) {
        activity.hideProgress();
        activity.progressBar.setVisibility(View.GONE);
        AssetsDetailModel assetsDetailModel = result.getAssetsDetail();
        // Only the assets detail's sub-asset list is handed to the activity's filter; without a
        // detail the filter gets none.
        activity.filterAssets(assetsDetailModel == null ? null : assetsDetailModel.getSubAssetsVoList());
    }

    @Override
    public void onFailure(int code, String errorReason) {
        // On failure the list is left as it was, and the code and reason are shown.
        activity.progressBar.setVisibility(View.GONE);
        ToastUtils.showToast(code + AppStringDecoder.decode(-84823331718349L) + errorReason);
    }

    GasStationAssetsCallback(GasStationActivity activity) {
        this.activity = activity;
    }

}
