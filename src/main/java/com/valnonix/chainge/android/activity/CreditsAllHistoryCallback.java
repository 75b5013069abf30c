/*
 * Refreshes the full credits history list: on success the response's history regions replace the
 * adapter's data, and either outcome stops the pull-to-refresh spinner.
 */
package com.valnonix.chainge.android.activity;

import app.callback2.ResultCallback;

import com.valnonix.chainge.android.entity.HardwareVirtualModel;
import com.valnonix.chainge.android.entity.RailoneRegionModel;

import java.util.List;

class CreditsAllHistoryCallback implements ResultCallback<HardwareVirtualModel> {
    final CreditsAllHistoryActivity activity;

    @Override
    public void onSuccess(HardwareVirtualModel model) {
        activity.refreshLayout.setRefreshing(false);
        List<RailoneRegionModel> list = model.getRailoneHistoryList();
        activity.historyAdapter.setRegions(list);
    }

    @Override
    public void onFailure(int code, final String message) {
        // On failure only the spinner is reset, and the list keeps whatever it showed before.
        activity.refreshLayout.setRefreshing(false);
    }

    CreditsAllHistoryCallback(CreditsAllHistoryActivity activity) {
        this.activity = activity;
    }
}
