/*
 * Fills the withdraw progress screen's list from the history response: on success the model's
 * withdraw list is handed to the activity's adapter through setRegions.
 */
package com.valnonix.chainge.android.activity;

import app.callback2.ResultCallback;

import com.valnonix.chainge.android.entity.HardwareVirtualModel;
import com.valnonix.chainge.android.entity.RailoneRegionModel;

import java.util.List;

class WithdrawHistoryCallback implements ResultCallback<HardwareVirtualModel> {

    final WithdrawCreditsProgressActivity activity;

    WithdrawHistoryCallback(WithdrawCreditsProgressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(HardwareVirtualModel hardwareVirtualModel) {
        List<RailoneRegionModel> data = hardwareVirtualModel.getRailoneWithdrawList();
        // A null or empty list keeps the adapter's current contents rather than clearing them.
        if (data != null && data.size() > 0) {
            this.activity.adapter.setRegions(hardwareVirtualModel.getRailoneWithdrawList());
        }
    }

    /**
     * Failures stay silent: no toast, log or retry is started, and the adapter keeps its current
     * rows.
     */
    @Override
    public void onFailure(int code, String msg) {
    }
}
