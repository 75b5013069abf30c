/*
 * Fills the country-select screen's region list from a fetched model and hands it to the region
 * adapter; a failed fetch leaves the current list untouched.
 */
package com.valnonix.chainge.android.activity;

import app.callback2.ResultCallback;

import com.valnonix.chainge.android.entity.HardwareVirtualModel;
import com.valnonix.chainge.android.entity.RailoneRegionModel;

import java.util.List;

class RegionListCallback implements ResultCallback<HardwareVirtualModel> {
    final CountrySelectActivity activity;

    RegionListCallback(CountrySelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(HardwareVirtualModel model) {
        List<RailoneRegionModel> regions = model.getRailoneRegion();
        // Clearing before adding makes each successful fetch replace the list instead of extending
        // it.
        this.activity.regionList.clear();
        this.activity.regionList.addAll(regions);
        this.activity.regionAdapter.setModels(this.activity.regionList);
    }

    @Override
    public void onFailure(int code, String message) {
    }
}
