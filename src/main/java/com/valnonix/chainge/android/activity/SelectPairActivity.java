/*
 * Shows a searchable list of trading pairs fetched from the server and returns the tapped pair to
 * the caller as JSON. onCreate2 builds the RecyclerView with a divider and the adapter,
 * onRestoreState attaches the search watcher and the item listener, and initData starts the
 * request. The response is delivered on the main thread to PairListCallback. filterPairs narrows
 * allPairs into the reused filteredPairs list, and showEmptyState switches between the list and
 * the empty view. onCreate2 must run first, because the other setup methods use the views and
 * adapter it creates.
 */
package com.valnonix.chainge.android.activity;

import com.valnonix.chainge.android.R;
import strings.AppStringDecoder;

import app.popup.DividerDecoration;

import app.adapter.PairListAdapter;

import app.util.AppUtils;
import app.util.JsonUtils;

import com.valnonix.chainge.android.api.ApiService;

import app.callback2.ApiSubscriber;

import rx.schedulers.Schedulers;

import rx.android.schedulers.AndroidSchedulers;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valnonix.chainge.android.entity.DataModel;
import com.valnonix.chainge.android.entity.TotalAssetsVo;
import com.valnonix.chainge.android.view.ClearEditText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import app.callback2.ApiClient;

public class SelectPairActivity extends FusionBaseActivity implements View.OnClickListener {
    private LinearLayout backButton88;
    private TextView titleText;
    private RecyclerView listContainer;
    PairListAdapter pairAdapter;
    private LinearLayout emptyStateView;
    ImageView clearSearchButton;
    /**
     * Reused on every search: filterPairs clears and refills this same instance, so any earlier
     * reference to the returned list sees the new contents.
     */
    List<TotalAssetsVo> filteredPairs = new ArrayList<>();
    LinearLayout searchLayout;
    private ClearEditText searchInput;
    /**
     * Full list from the server; it is null until assigned, and filterPairs iterates it without a
     * null check.
     */
    List<TotalAssetsVo> allPairs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_pair);
    }

    @Override
    public void onCreate2(Bundle state) {
        dismissProgress();
        AppUtils.setStatusBarColor(this, R.color.white, true);

        backButton88 = (LinearLayout) findViewById(R.id.img_asset_close);
        titleText = (TextView) findViewById(R.id.tv_title);
        listContainer = (RecyclerView) findViewById(R.id.rv_asset);
        searchLayout = (LinearLayout) findViewById(R.id.lay_edit);
        clearSearchButton = (ImageView) findViewById(R.id.img_search);
        searchInput = (ClearEditText) findViewById(R.id.et_search_asset);
        emptyStateView = (LinearLayout) findViewById(R.id.empty_view);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        listContainer.setLayoutManager(layoutManager);
        listContainer.setItemAnimator(new DefaultItemAnimator());
        listContainer.addItemDecoration(new DividerDecoration(
                SelectPairActivity.this,
                0,
                2,
                ContextCompat.getColor(this, R.color.divider_list))
        );

        pairAdapter = new PairListAdapter(SelectPairActivity.this);
        listContainer.setAdapter(pairAdapter);
    }

    @Override
    public void onRestoreState(Bundle state) {
        backButton88.setOnClickListener(this);
        searchInput.addTextChangedListener(new SelectPairTextWatcher(this));
        // A tapped item ends the screen with that pair as the result.
        pairAdapter.setListener(asset -> returnSelectedPair(asset));
    }

    @Override
    public void onLayoutReady() {

    }

    @Override
    public void initData(Bundle state) {
        // Requests the asset list with chain id 2.
        loadAssets(2);
    }

    @Override
    public void onClick(View view) {
        if (view == backButton88) {
            this.finish();
        }
    }

    /**
     * Keeps pairs whose lowercased symbol or full name starts with the query; && binds tighter
     * than ||, so either match is enough. The query itself is not lowercased here, so "eth"
     * matches the symbol "ETH" but "ETH" matches nothing. Empty names are skipped, and an empty
     * query matches every pair that has a non-empty name.
     */
    final List<TotalAssetsVo> filterPairs(String query) {
        filteredPairs.clear();
        for (TotalAssetsVo pair : allPairs) {
            String fullName = TextUtils.isEmpty(pair.getFullName()) ? null : pair.getFullName().toLowerCase();
            String symbol = TextUtils.isEmpty(pair.getName()) ? null : pair.getName().toLowerCase();
            if (!TextUtils.isEmpty(symbol) && symbol.startsWith(query) || !TextUtils.isEmpty(fullName) && fullName.startsWith(query)) {
                filteredPairs.add(pair);
            }
        }
        return filteredPairs;
    }

    final void showEmptyState(boolean hasData){
        // true shows the list and hides the empty view; false does the reverse.
        emptyStateView.setVisibility(hasData ? View.GONE : View.VISIBLE);
        listContainer.setVisibility(hasData ? View.VISIBLE : View.GONE);
    }

    private void returnSelectedPair(TotalAssetsVo selectedAsset) {
        Intent resultIntent = new Intent();
        // The pair is serialized with JsonUtils under a decoded key, so the caller can rebuild it
        // from the string extra.
        resultIntent.putExtra(AppStringDecoder.decode(-148191279203533L), JsonUtils.toJsonString(selectedAsset));
        setResult(RESULT_OK, resultIntent);
        finish();
    }



    private void loadAssets(int chainId) {
        Map<String, Object> params = new HashMap<>();
        // The chain id goes into the request parameters under a decoded key.
        params.put(AppStringDecoder.decode(-148169804367053L), chainId);
        showLoadingDialogDefault(this);

        ApiSubscriber call = new ApiSubscriber<>(this);
        // The subscriber parses the response as DataModel and hands it to PairListCallback, which
        // holds this activity.
        call.setCallback(new PairListCallback(this));
        call.setType(DataModel.class);

        // Runs the request on the IO scheduler and delivers the results on the main thread, where
        // views may be touched.
        ApiClient.getInstance(this).create(ApiService.class)
                .getGmxAssets(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(call);
    }
}
