/*
 * Shows the notice area of the available-credits screen only when the response carries a non-empty
 * limit list; failures change nothing.
 */
package com.valnonix.chainge.android.activity;

import app.callback2.ResultCallback;

import android.view.View;

import com.valnonix.chainge.android.entity.HardwareVirtualModel;
import com.valnonix.chainge.android.entity.RailoneRegionModel;

import java.util.List;

class CreditsLimitCallback implements ResultCallback<HardwareVirtualModel> {
    final CreditsAvailableActivity activity;

    @Override
    public void onSuccess(HardwareVirtualModel model) {
        List<RailoneRegionModel> list = model.getRailoneLimitList();
        // A null or empty list hides the notice with GONE, so it takes no layout space, and a
        // single entry is enough to show it.
        activity.noticeLayout.setVisibility(list != null && list.size() > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onFailure(int code, final String message) {
    }

    CreditsLimitCallback(CreditsAvailableActivity activity) {
        this.activity = activity;
    }
}
