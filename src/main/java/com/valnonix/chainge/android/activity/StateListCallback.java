package com.valnonix.chainge.android.activity;

import app.callback2.ResultCallback;

import com.valnonix.chainge.android.entity.HardwareVirtualModel;
import com.valnonix.chainge.android.entity.RailoneRegionModel;

import java.util.List;

class StateListCallback implements ResultCallback<HardwareVirtualModel> {

    final StateSelectActivity activity;

    StateListCallback(StateSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(HardwareVirtualModel result) {
        List<RailoneRegionModel> stateList = result.getRailoneRegionAmerica();
        // Clearing first keeps repeated loads from duplicating entries; the adapter gets the
        // full list.
        activity.allRegions.clear();
        activity.allRegions.addAll(stateList);
        activity.regionAdapter.setModels(activity.allRegions);
    }

    /**
     * Failure is ignored, so earlier regions stay shown.
     */
    @Override
    public void onFailure(int rCode, String msg) {

    }
}
