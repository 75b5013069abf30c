/*
 * Lets the user pick one wealth asset from a list passed in through the intent bundle and returns
 * the choice as JSON in the activity result. onCreate2 binds the views and adapter, onRestoreState
 * attaches listeners to them, and initData parses the list and fills the adapter. The last two use
 * fields set by onCreate2, so they rely on it having run first. filterAssets reuses the single
 * matchedAssets list on each call, and setEmptyState switches between the placeholder and the
 * result list. A row click finishes with RESULT_OK, while the header or close button finishes
 * without setting a result.
 */
package com.valnonix.chainge.android.activity;

import app.popup.DividerDecoration;
import app.adapter.WealthAssetsAdapter;
import strings.AppStringDecoder;
import app.util.AppUtils;
import app.util.JsonUtils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.entity.WealthAssets;
import com.valnonix.chainge.android.view.ClearEditText;

import java.util.ArrayList;
import java.util.List;

public class SearchEranAssetActivity extends FusionBaseActivity implements View.OnClickListener {
    private RelativeLayout closeButton;
    WealthAssetsAdapter adapter;
    private LinearLayout headerLayout;
    List<WealthAssets> allAssets;
    LinearLayout searchContainer;
    ImageView clearButton;
    /**
     * Shared across filterAssets calls: each call clears, refills and returns this same list, so a
     * result kept from an earlier call changes on the next one.
     */
    List<WealthAssets> matchedAssets = new ArrayList<>();
    private ClearEditText searchInput;
    private LinearLayout emptyView;
    private RecyclerView resultList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_earn_search_asset);
    }

    /**
     * Binds every view and gives the list a linear layout, the default animator and a divider
     * decoration; the adapter created here stays empty until initData fills it.
     */
    @Override
    public void onCreate2(Bundle savedInstanceState) {
        dismissProgress();
        AppUtils.setStatusBarColor(this, R.color.color_diaphaneity_80, true);
        headerLayout = findViewById(R.id.headerLayout);
        closeButton = findViewById(R.id.back_button);
        emptyView = findViewById(R.id.empty_view);
        searchContainer = findViewById(R.id.search_container);
        clearButton = findViewById(R.id.clear_button);
        searchInput = findViewById(R.id.search_input);
        resultList = findViewById(R.id.result_list);
        LinearLayoutManager layoutParams = new LinearLayoutManager(this);
        resultList.setLayoutManager(layoutParams);
        resultList.setItemAnimator(new DefaultItemAnimator());
        resultList.addItemDecoration(new DividerDecoration(this, 0, 2, ContextCompat.getColor(this, R.color.divider_list)));
        adapter = new WealthAssetsAdapter(this);
        resultList.setAdapter(adapter);
    }

    /**
     * Dereferences headerLayout, closeButton, searchInput and adapter, so those must already be
     * bound by onCreate2.
     */
    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        headerLayout.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        searchInput.addTextChangedListener(new SearchTextWatcher(this));
        // A row click ends the screen with that asset as the result.
        adapter.setClickListener(asset -> returnSelectedAsset(asset));
    }

    /**
     * With no bundle, allAssets stays null, the adapter is not filled, and setEmptyState is not
     * called, so both views keep their layout visibility.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        Bundle bundle = getIntentBundle();
        if (bundle != null) {
            // The JSON string is turned into a list using the generic type supplied by
            // EranAssetListToken.
            allAssets = JsonUtils.fromJsonType(bundle.getString(AppStringDecoder.decode(-146709515486413L)), new EranAssetListToken(this).getType());
            adapter.setData(allAssets);
            // A null or empty list shows the placeholder; for example "[]" parses to size 0, so
            // hasData is false, emptyView is VISIBLE and the list is GONE.
            setEmptyState(allAssets != null && allAssets.size() > 0);
        }
    }

    @Override
    public void onClick(View view) {
        // Both views close the screen the same way, without calling setResult.
        if (view == closeButton || view == headerLayout) {
            finish();
        }
    }

    // Keeps the assets whose name or full name starts with the query, ignoring case.
    final List<WealthAssets> filterAssets(String query) {
        matchedAssets.clear();
        for (WealthAssets asset : allAssets) {
            // Empty names become null so that the checks below skip them; an asset with both names
            // empty is never kept.
            String fullName = TextUtils.isEmpty(asset.getFullName()) ? null : asset.getFullName().toLowerCase();
            String name = TextUtils.isEmpty(asset.getName()) ? null : asset.getName().toLowerCase();
            // The name test runs first and the full-name test runs only if it fails. For example,
            // the query "Bt" becomes "bt", and the name "BTC" becomes "btc", which starts with
            // "bt", so the asset is added. An empty query matches any asset that has a non-empty
            // name or full name, because startsWith("") is true.
            if (!TextUtils.isEmpty(name) && name.startsWith(query.toLowerCase())
                    || (!TextUtils.isEmpty(fullName) && fullName.startsWith(query.toLowerCase()))) {
                matchedAssets.add(asset);
            }
        }
        return matchedAssets;
    }

    private void returnSelectedAsset(WealthAssets asset) {
        Intent intent = new Intent();
        // The asset goes back as a JSON string under a decoded extra key, which the caller must
        // read with the same key.
        intent.putExtra(AppStringDecoder.decode(-59152312190157L), JsonUtils.toJsonString(asset));
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Exactly one of the placeholder and the list is visible after each call.
     */
    final void setEmptyState(boolean hasData) {
        this.emptyView.setVisibility(hasData ? View.GONE : View.VISIBLE);
        this.resultList.setVisibility(hasData ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onLayoutReady() {
    }
}
