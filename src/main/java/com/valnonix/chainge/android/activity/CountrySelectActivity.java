/*
 * Setup is split across overridden hooks. onCreate2 finds the views and attaches the adapter, and
 * onRestoreState then wires the back button and the adapter's tap listener, so onRestoreState
 * needs onCreate2 to have run first. initData starts the region request, and RegionListCallback
 * handles the response.
 */
package com.valnonix.chainge.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.api.ApiService;
import com.valnonix.chainge.android.entity.HardwareVirtualModel;
import com.valnonix.chainge.android.entity.RailoneRegionModel;

import java.util.ArrayList;

import app.adapter.RegionAdapter;
import app.callback2.ApiClient;
import app.callback2.ApiSubscriber;
import app.util.AppUtils;
import app.util.JsonUtils;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import strings.AppStringDecoder;

/**
 * Country picker of the card forms: lists the regions the server offers and returns the tapped one
 * as JSON with RESULT_OK. It shares its layout with StateSelectActivity.
 */
public class CountrySelectActivity extends FusionBaseActivity implements View.OnClickListener {
    private LinearLayout backLayout;
    private RecyclerView regionListView;

    RegionAdapter regionAdapter;
    ArrayList<RailoneRegionModel> regionList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_country_select);
    }

    @Override
    public void onCreate2(Bundle savedInstanceState) {
        dismissProgress();
        backLayout = (LinearLayout) findViewById(R.id.layout_header_back_white);
        regionListView = (RecyclerView) findViewById(R.id.recycler_manager_asset);
        regionListView.setLayoutManager(new LinearLayoutManager(this));
        // The app's language index is handed to the adapter when it is built, not read later.
        regionAdapter = new RegionAdapter(this, AppUtils.getLanguageIndex(this));
        regionListView.setAdapter(regionAdapter);
    }

    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        backLayout.setOnClickListener(this);
        // A tap on a region calls returnRegion, which sets the result and closes this screen.
        regionAdapter.setListener(this::returnRegion);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        ApiSubscriber<HardwareVirtualModel> subscriber = new ApiSubscriber<>(this);
        subscriber.setCallback(new RegionListCallback(this));
        subscriber.setType(HardwareVirtualModel.class);
        // The request runs on an IO thread and its result is delivered on the main thread, so the
        // callback can update the list views.
        ApiClient.getInstance(this).create(ApiService.class).getRailoneRegion()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    private void returnRegion(RailoneRegionModel region) {
        Intent intent = new Intent();
        // The same region JSON is written under three keys, so each caller finds it under the key
        // it reads.
        intent.putExtra(AppStringDecoder.decode(-90325184824525L), JsonUtils.toJsonString(region));
        // The KYC form reads its country and nationality picks under keys of its own.
        intent.putExtra(AppStringDecoder.decode(-171315383125197L), JsonUtils.toJsonString(region));
        intent.putExtra(AppStringDecoder.decode(-171349742863565L), JsonUtils.toJsonString(region));
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onClick(View v) {
        // Back finishes without setResult, so the caller gets RESULT_CANCELED and no region data.
        if (v == backLayout) {
            finish();
        }
    }
}
