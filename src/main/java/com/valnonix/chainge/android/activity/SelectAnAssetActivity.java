/*
 * Shows a searchable list of assets from a server request, for picking one. initData reads a type
 * from the intent, picks the title and calls loadAssets. loadAssets shows a loading dialog and
 * requests assets for that type on an io thread, then hands the response on the main thread to an
 * ApiSubscriber typed to DataModel, with SelectAssetCallback as its callback. filterAssets narrows
 * allAssets by name prefix and switches the search bar between idle and active styles. onCreate2
 * binds the views and the adapter, which onRestoreState and initData then use, and item clicks go
 * to SelectAssetClickListener.
 */
package com.valnonix.chainge.android.activity;

import app.popup.DividerDecoration;
import app.adapter.SelectAssetListAdapter;
import app.callback2.ApiClient;
import rx.schedulers.Schedulers;
import app.callback2.ApiSubscriber;
import strings.AppStringDecoder;
import rx.android.schedulers.AndroidSchedulers;
import app.util.AppUtils;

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

import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.entity.DataModel;
import com.valnonix.chainge.android.entity.TotalAssetsVo;
import com.valnonix.chainge.android.view.ClearEditText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import com.valnonix.chainge.android.api.ApiService;

public class SelectAnAssetActivity extends FusionBaseActivity implements View.OnClickListener {
    private LinearLayout backButton86;
    private LinearLayout searchBar;
    private ClearEditText searchInput;
    SelectAssetListAdapter assetAdapter;
    private RecyclerView assetList;
    private LinearLayout emptyView;
    private TextView titleView17;
    private ImageView clearButton;
    private List<TotalAssetsVo> filteredAssets;
    /**
     * Not assigned in this class; filterAssets treats it as holding no assets when it is null or
     * empty.
     */
    List<TotalAssetsVo> allAssets;
    /**
     * The type read from the intent, which is also sent with the asset request.
     */
    private int assetType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_asset);
    }

    @Override
    public void onCreate2(Bundle savedInstanceState) {
        dismissProgress();
        AppUtils.setStatusBarColor(this, R.color.white, true);
        backButton86 = findViewById(R.id.back_button);
        titleView17 = findViewById(R.id.title_text);
        emptyView = findViewById(R.id.empty_view);
        searchBar = findViewById(R.id.search_container);
        clearButton = findViewById(R.id.clear_button);
        searchInput = findViewById(R.id.search_input);
        assetList = findViewById(R.id.result_list);
        LinearLayoutManager layoutParams = new LinearLayoutManager(this);
        assetList.setLayoutManager(layoutParams);
        assetList.setItemAnimator(new DefaultItemAnimator());
        assetList.addItemDecoration(new DividerDecoration(this, 0, 2,
                ContextCompat.getColor(this, R.color.divider_list)));
        assetAdapter = new SelectAssetListAdapter(this);
        assetList.setAdapter(assetAdapter);
    }

    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        backButton86.setOnClickListener(this);
        searchInput.addTextChangedListener(new SelectAnAssetTextWatcher(this));
        assetAdapter.setOnItemClickListener(new SelectAssetClickListener(this));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        int type;

        // A null intent and a missing extra both give type 0.
        if (null != intent) {
            type = intent.getIntExtra(AppStringDecoder.decode(-147439659926733L), 0);
        } else {
            type = 0;
        }
        assetType = type;
        // Only type 3 uses the collateral title, so 0 or any other value shows select_asset.
        titleView17.setText(getString(type == 3 ? R.string.selectCollateralAsset : R.string.select_asset));
        titleView17.setAllCaps(false);
        loadAssets(assetType);
    }

    @Override
    public void onClick(View view) {
        if (view == backButton86) {
            finish();
        }
    }

    private void loadAssets(int type) {
        Map<String, Object> map = new HashMap<>();
        // The request body is a one-entry map that carries the type under a decoded key.
        map.put(AppStringDecoder.decode(-147516969338061L), type);
        showLoadingDialogDefault(this);

        ApiSubscriber subscriber = new ApiSubscriber<>(this);
        subscriber.setCallback(new SelectAssetCallback(this));
        subscriber.setType(DataModel.class);
        // The request runs on the io scheduler, and results are observed on the Android main
        // thread so that the callback can update views.
        ApiClient.getInstance(this).create(ApiService.class).getGmxAssets(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);

    }

    // Keeps the assets whose name or full name starts with the query, ignoring case.
    final void filterAssets(String query) {
        // Clearing the query restores the idle background and icon and the full list, and the
        // visible view follows whether allAssets has entries.
        if (TextUtils.isEmpty(query)) {
            searchBar.setBackgroundResource(R.drawable.bg_search_box_idle);
            clearButton.setImageResource(R.drawable.ic_search_idle);
            assetAdapter.setItems(allAssets);
            setEmptyState(allAssets != null && allAssets.size() > 0);
            return;
        }
        // Created on the first non-empty query and then cleared on each call, so it holds only the
        // latest matches.
        if (null == filteredAssets) {
            filteredAssets = new ArrayList<>();
        }
        filteredAssets.clear();
        searchBar.setBackgroundResource(R.drawable.bg_search_box_active);
        clearButton.setImageResource(R.drawable.ic_search_clear_active);
        // A null or empty allAssets skips the loop, leaving no matches and showing the empty view.
        if (null != allAssets && allAssets.size() > 0) {
            for (TotalAssetsVo vo : allAssets) {
                String fullName = TextUtils.isEmpty(vo.getFullName()) ? null : vo.getFullName().toLowerCase();
                String name = TextUtils.isEmpty(vo.getName()) ? null : vo.getName().toLowerCase();
                // Prefix match on either name, ignoring case. For example, the query "eth" keeps
                // an asset named "ETH" or fully named "Ethereum", but not one named "WETH" with
                // the full name "Wrapped Ether".
                if (!TextUtils.isEmpty(name) && name.startsWith(query.toLowerCase())
                        || (!TextUtils.isEmpty(fullName) && fullName.startsWith(query.toLowerCase()))) {
                    filteredAssets.add(vo);
                }
            }
        }
        // filteredAssets is non-null by this point, so zero matches shows the empty view and hides
        // the list.
        setEmptyState(filteredAssets.size() > 0);
        assetAdapter.setItems(filteredAssets);
    }

    /**
     * Exactly one of the empty view and the asset list is visible after each call.
     */
    final void setEmptyState(boolean hasData) {
        this.emptyView.setVisibility(hasData ? View.GONE : View.VISIBLE);
        this.assetList.setVisibility(hasData ? View.VISIBLE : View.GONE);
    }
}
