/*
 * Loads a region list from the API, lets the user narrow it by typing, and returns the tapped
 * region to the calling activity as a result. onCreate sets the layout, and onCreate2 binds the
 * views and builds the adapter. onRestoreState and initData both use those fields, so they need
 * onCreate2 to have run first. allRegions holds the full list and is never changed by filtering.
 * Each non-empty search rebuilds filteredRegions from it, and the adapter is pointed at whichever
 * of the two lists applies.
 */
package com.valnonix.chainge.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.RegionAdapter;
import com.valnonix.chainge.android.api.ApiService;
import app.callback2.ApiSubscriber;
import rx.schedulers.Schedulers;
import strings.AppStringDecoder;
import rx.android.schedulers.AndroidSchedulers;
import app.util.AppUtils;
import app.util.JsonUtils;

import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.entity.HardwareVirtualModel;
import com.valnonix.chainge.android.entity.RailoneRegionModel;
import com.valnonix.chainge.android.view.ClearEditText;

import java.util.ArrayList;
import app.callback2.ApiClient;

public class StateSelectActivity extends FusionBaseActivity implements View.OnClickListener {

    private LinearLayout backButton96;
    private TextView titleView18;
    private LinearLayout emptyLayout;
    private RecyclerView resultList;
    private ClearEditText searchInput;
    private ImageView searchIcon;
    private LinearLayout searchBox;

    RegionAdapter regionAdapter;
    /**
     * Full unfiltered list, package-visible unlike filteredRegions. filterRegions only reads it
     * and checks it for null.
     */
    ArrayList<RailoneRegionModel> allRegions = new ArrayList<>();
    /**
     * Reused buffer: each non-empty search clears it and refills it instead of allocating a new
     * list.
     */
    private ArrayList<RailoneRegionModel> filteredRegions = new ArrayList<>();

    /**
     * Keeps exactly one of the empty view and the list visible. The empty view also works as a
     * retry button, since clicking it reloads the regions.
     */
    private void setResultsVisible(boolean hasResults) {
        emptyLayout.setVisibility(hasResults ? View.GONE : View.VISIBLE);
        resultList.setVisibility(hasResults ? View.VISIBLE : View.GONE);
    }

    private void returnSelectedRegion(RailoneRegionModel regionModel) {
        hideKeyboard2();
        Intent intent = new Intent();
        // The caller gets the region as a JSON string under a decoded key and has to parse it back
        // into a model.
        intent.putExtra(AppStringDecoder.decode(-154088269300941L), JsonUtils.toJsonString(regionModel));
        setResult(RESULT_OK, intent);
        finish();
    }

    private void loadRegions() {
        ApiSubscriber<HardwareVirtualModel> subscriber = new ApiSubscriber<>(this);
        subscriber.setCallback(new StateListCallback(this));
        subscriber.setType(HardwareVirtualModel.class);
        // The request runs on an IO thread and is observed on the main thread, so
        // StateListCallback can safely touch views.
        ApiClient.getInstance(this).create(ApiService.class).getRailoneRegionAmerica().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }


    // Matches the keyword against the Chinese and the default name, ignoring case.
    final void filterRegions(String keyword) {
        // A null or empty keyword restores the idle styling and the full list. If allRegions is
        // null or empty, the empty view is shown instead.
        if (TextUtils.isEmpty(keyword)) {
            searchBox.setBackgroundResource(R.drawable.shape_node_input_layout_bg);
            searchIcon.setImageResource(R.drawable.ic_search_idle);
            regionAdapter.setModels(allRegions);
            setResultsVisible(allRegions != null && allRegions.size() > 0);
            return;
        }

        filteredRegions.clear();
        searchBox.setBackgroundResource(R.drawable.bg_search_box_active);
        searchIcon.setImageResource(R.drawable.ic_search_clear_active);

        if (allRegions != null && allRegions.size() > 0) {
            for (RailoneRegionModel region : allRegions) {
                // Both getChineseName and getName must be non-null for every region, or
                // toLowerCase throws here.
                String chineseNameStr = region.getChineseName().toLowerCase();
                String nameStr = region.getName().toLowerCase();
                // Example: keyword "TEX" becomes "tex", which is contained in "texas", the
                // lowercased "Texas", so that region is kept.
                if (!chineseNameStr.contains(keyword.toLowerCase()) && !nameStr.contains(keyword.toLowerCase())) continue;
                filteredRegions.add(region);
            }
        }

        // With zero matches the empty view appears, and tapping it starts a fresh network load
        // rather than clearing the search.
        setResultsVisible(filteredRegions.size() > 0);
        regionAdapter.setModels(filteredRegions);
    }

    @Override
    public void onCreate2(Bundle bundle) {
        dismissProgress();
        AppUtils.setStatusBarColor(this, R.color.bg_color_white, true);
        backButton96 = (LinearLayout) findViewById(R.id.layout_header_back_white);
        titleView18 = (TextView) findViewById(R.id.layout_header_title_white);
        emptyLayout = (LinearLayout) findViewById(R.id.layout_empty_data);
        searchBox = (LinearLayout) findViewById(R.id.layout_search_box);
        searchIcon = (ImageView) findViewById(R.id.img_search);
        searchInput = (ClearEditText) findViewById(R.id.edt_search_info);
        resultList = (RecyclerView) findViewById(R.id.recycler_manager_asset);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setAutoMeasureEnabled(true);
        resultList.setLayoutManager(layoutManager);
        resultList.setHasFixedSize(true);
        resultList.setItemAnimator(new DefaultItemAnimator());
        resultList.setNestedScrollingEnabled(false);

        regionAdapter = new RegionAdapter(this, AppUtils.getLanguageIndex(this));
        resultList.setAdapter(regionAdapter);
    }

    @Override
    public void onRestoreState(Bundle bundle) {
        backButton96.setOnClickListener(this);
        emptyLayout.setOnClickListener(this);
        // Tapping a row returns that region at once and closes the screen.
        regionAdapter.setListener(region -> returnSelectedRegion(region));
        searchInput.addTextChangedListener(new StateSearchTextWatcher(this));
    }

    @Override
    public void initData(Bundle bundle) {
        titleView18.setText(getString(R.string.stateLabel));
        // Initial load; the empty view's click runs the same request again as a retry.
        loadRegions();
    }

    @Override
    public void onClick(View v) {
        if (v == backButton96) {
            finish();
        } else if (v == emptyLayout) {
            loadRegions();
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The findViewById calls in onCreate2 rely on this layout already being set.
        setContentView(R.layout.activity_country_select);
    }
}
