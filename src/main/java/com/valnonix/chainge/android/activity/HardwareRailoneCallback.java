/*
 * Handles the result of loading railone history for the gas order screen. Either outcome stops the
 * pull-to-refresh spinner, and a success hands the model's history list to the order adapter
 * through setRegions.
 */
package com.valnonix.chainge.android.activity;

import app.callback2.ResultCallback;

import com.valnonix.chainge.android.entity.HardwareVirtualModel;
import com.valnonix.chainge.android.entity.RailoneRegionModel;

import java.util.List;

class HardwareRailoneCallback implements ResultCallback<HardwareVirtualModel> {
    final GasOrderActivity activity;

    HardwareRailoneCallback(GasOrderActivity gasOrderActivity) {
        this.activity = gasOrderActivity;
    }

    @Override
    public void onFailure(int code, String message) {
        // A failure leaves the adapter's current regions in place.
        this.activity.swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onSuccess(HardwareVirtualModel hardwareVirtualModel) {
        this.activity.swipeRefreshLayout.setRefreshing(false);
        List<RailoneRegionModel> railoneHistoryList = hardwareVirtualModel.getRailoneHistoryList();
        this.activity.orderAdapter.setRegions(railoneHistoryList);
    }
}
