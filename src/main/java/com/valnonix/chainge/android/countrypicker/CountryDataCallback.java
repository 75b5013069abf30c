/*
 * Takes the phone-code request result for PickActivity: on success it replaces the activity's full
 * country list with the returned models and hands that list to the adapter, and a failure changes
 * nothing.
 */
package com.valnonix.chainge.android.countrypicker;

import app.callback2.ResultCallback;

import com.valnonix.chainge.android.entity.CountryModel;
import com.valnonix.chainge.android.entity.DataModel;

import java.util.List;

class CountryDataCallback implements ResultCallback<DataModel> {
    final PickActivity activity;

    @Override
    public void onSuccess(DataModel dataModel) {
        List<CountryModel> models1 = dataModel.getPhoneCodes();
        activity.countries.clear();
        activity.countries.addAll(models1);

        activity.adapter.setModels(activity.countries);

    }

    @Override
    public void onFailure(int i, String msg) {


    }

    CountryDataCallback(PickActivity pickActivity) {
        activity = pickActivity;
    }
}
