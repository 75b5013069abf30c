/*
 * Fills a short history preview on the available-credits screen and shows the content area only
 * when the history list has entries; failures are ignored.
 */
package com.valnonix.chainge.android.activity;

import app.callback2.ResultCallback;

import com.valnonix.chainge.android.entity.HardwareVirtualModel;
import com.valnonix.chainge.android.entity.RailoneRegionModel;

import java.util.List;

class CreditsHistoryCallback implements ResultCallback<HardwareVirtualModel> {
    final CreditsAvailableActivity activity;

    @Override
    public void onSuccess(HardwareVirtualModel model) {
        List<RailoneRegionModel> list = model.getRailoneHistoryList();
        activity.setContentVisible(list != null && list.size() > 0);
        if (list != null) {
            // The preview holds at most three rows, so a list of five shows only its first three
            // and a list of two is passed whole.
            if (list.size() > 3) list = list.subList(0, 3);
            activity.adapter.setRegions(list);
        }
    }

    @Override
    public void onFailure(int code, final String message) {
    }

    CreditsHistoryCallback(CreditsAvailableActivity activity) {
        this.activity = activity;
    }
}
