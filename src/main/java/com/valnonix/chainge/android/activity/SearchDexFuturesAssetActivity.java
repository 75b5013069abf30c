/*
 * Lets the user pick a DexOptionModel from a list that is passed in as JSON in the launch extras,
 * and returns the chosen option as JSON with RESULT_OK. No network call is made; every change to
 * the search text runs filterOptions through DexOptionTextWatcher, which rebuilds the shown list
 * from allOptions. The assetType extra is only used as a flag to the adapter, set when it equals
 * 2.
 */
package com.valnonix.chainge.android.activity;

import app.popup.DividerDecoration;

import app.adapter.DexOptionAdapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import strings.AppStringDecoder;
import app.util.JsonUtils;

import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.entity.DexOptionModel;

import java.util.ArrayList;
import java.util.List;
import app.util.AppUtils;

public class SearchDexFuturesAssetActivity extends FusionBaseActivity implements View.OnClickListener {
    private LinearLayout backButton;
    private TextView titleText;
    private EditText searchEditText;
    private RecyclerView recyclerView;
    private ImageView clearIcon;
    private LinearLayout emptyLayout;

    /**
     * Full list parsed from the extras; it stays null when no bundle was passed.
     */
    private List<DexOptionModel> allOptions;
    /**
     * Created on the first non-empty query and then reused; it is cleared each time.
     */
    private List<DexOptionModel> filteredOptions;
    private int assetType;

    private DexOptionAdapter adapter;

    /**
     * True means there are options: the list is shown and the placeholder is hidden.
     */
    private void setEmptyState(boolean emptyState) {
        emptyLayout.setVisibility(emptyState ? View.GONE : View.VISIBLE);
        recyclerView.setVisibility(emptyState ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onLayoutReady() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_searchdex_futures_assets);
    }

    private void returnSelectedOption(DexOptionModel option) {
        hideKeyboard2();
        Intent intent = new Intent();
        intent.putExtra(AppStringDecoder.decode(-145987960980685L), JsonUtils.toJsonString(option));
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Matching is a case-insensitive substring test on the name, so "eth" matches "ETH-PERP" and
     * "sETH". An empty query shows allOptions again and switches the clear icon back to its idle
     * image.
     */
    final void filterOptions(String query) {
        if (TextUtils.isEmpty(query)) {
            clearIcon.setImageResource(R.mipmap.ic_search_clear_q);
            adapter.setData(allOptions, assetType == 2);
            setEmptyState(allOptions != null && allOptions.size() > 0);
            return;
        }

        if(filteredOptions == null) {
            filteredOptions = new ArrayList<>();
        }
        filteredOptions.clear();
        clearIcon.setImageResource(R.mipmap.ic_view_clear_pwd);
        for (DexOptionModel option : allOptions) {
            if (option.getName().toLowerCase().contains(query.toLowerCase())) {
                filteredOptions.add(option);
            }
        }
        setEmptyState(filteredOptions != null && filteredOptions.size() > 0);
        adapter.setData(filteredOptions, assetType == 2);
    }

    @Override
    public void onCreate2(Bundle savedInstanceState) {
        dismissProgress();
        AppUtils.setStatusBarColor(this, R.color.main_backgroud_color, true);
        backButton = findViewById(R.id.back_layout);
        titleText = findViewById(R.id.futures_title_text);
        searchEditText = findViewById(R.id.futures_search_edit_text);
        clearIcon = findViewById(R.id.clear_icon);
        recyclerView = findViewById(R.id.recycler_futures_view);
        emptyLayout = (LinearLayout) findViewById(R.id.layout_empty);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // Auto-measure, fixed size and disabled nested scrolling keep the list from resizing or
        // scrolling with a parent as the filter changes its contents.
        linearLayoutManager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.addItemDecoration(new DividerDecoration(this,
                0, 2, ContextCompat.getColor(this, R.color.gray)));

        adapter = new DexOptionAdapter(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        backButton.setOnClickListener(this);
        searchEditText.addTextChangedListener(new DexOptionTextWatcher(this));
        adapter.setListener(this::returnSelectedOption);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Bundle bundle = getIntentBundle();
        if (bundle != null) {
            assetType = bundle.getInt(AppStringDecoder.decode(-145807572354253L), 0);
            String title = bundle.getString(AppStringDecoder.decode(-145884881765581L), AppStringDecoder.decode(-145927831438541L));
            if (!TextUtils.isEmpty(title)) {
                titleText.setText(title);
            }

            String jsonstr = bundle.getString(AppStringDecoder.decode(-145932126405837L));
            // The parsed value is cast without a check to a list of DexOptionModel, using the
            // element type supplied by DexOptionListType.
            allOptions = (List<DexOptionModel>) JsonUtils.fromJsonType(jsonstr, new DexOptionListType(this).getType());
            setEmptyState(allOptions != null && allOptions.size() > 0);
            // The adapter is only filled when a bundle exists; otherwise it keeps no data.
            adapter.setData(allOptions, assetType == 2);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == backButton) {
            hideKeyboard2();
            finish();
        }
    }
}
