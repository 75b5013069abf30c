/*
 * Lets the user pick an asset from a list fetched through ApiService.getTimeLockBalance and
 * returns the asset to the caller as JSON. initData reads options from the intent and starts the
 * first request with a loading dialog, and pull-to-refresh repeats the request without the dialog
 * unless the search box has text. Items in fullItems are appended to the shown list a page of
 * pageSize at a time by loadNextPage and are searched by filterItems, while allItems holds what
 * the adapter shows. onCreate2 binds the views and the adapter that onRestoreState and initData
 * then use.
 */
package com.valnonix.chainge.android.activity;

import strings.AppStringDecoder;

import app.popup.DividerDecoration;
import app.adapter.DexAssetsAdapter;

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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.entity.DexAssetsItem;
import com.valnonix.chainge.android.entity.DexModel;
import com.valnonix.chainge.android.view.ClearEditText;

import java.util.ArrayList;
import java.util.List;

import app.callback2.ApiSubscriber;
import app.util.JsonUtils;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;
import app.callback2.ApiClient;
import com.valnonix.chainge.android.api.ApiService;
import app.util.AppUtils;

public class SearchDexTLAssetActivity extends FusionBaseActivity implements View.OnClickListener
{

    boolean autoSearch;

    String initialKeyword;

    DexAssetsAdapter assetAdapter;

    ClearEditText searchInput;

    LinearLayout noDataLayout;
    ImageView clearButton;

    /**
     * Source list read by both paging and searching.
     */
    List<DexAssetsItem> fullItems = new ArrayList<>();
    /**
     * Reused result of filterItems; because it is cleared on each call, any caller holding the
     * returned list sees it change on the next search.
     */
    List<DexAssetsItem> filteredItems = new ArrayList<>();
    SwipeRefreshLayout refreshLayout;
    /**
     * Items handed to the adapter; loadNextPage appends to this list.
     */
    List<DexAssetsItem> allItems = new ArrayList<>();
    private RecyclerView assetList;

    private LinearLayout listLayout;

    /**
     * Rows per page: with 50, page 1 covers fullItems indices 0 to 49 and page 2 covers 50 to 99.
     */
    int pageSize = 50;
    /**
     * Number of pages appended so far; every request resets it to 1.
     */
    private int pageIndex = 1;
    private LinearLayout backButton;
    private TextView titleView;

    private void onRefresh()
    {
        // While the search box has text, a pull only stops the spinner, so the filtered list is
        // not replaced; with an empty box the data reloads without the loading dialog.
        if (!TextUtils.isEmpty(searchInput.getText()))
        {
            if (refreshLayout != null && refreshLayout.isRefreshing())
            {
                refreshLayout.setRefreshing(false);
            }
        }
        else
        {
            requestData(false);
        }
    }

    final void updateEmptyState(boolean hasData)
    {
        // listLayout is the view bound to R.id.empty_layout: data hides it and shows the list, and
        // no data does the reverse.
        listLayout.setVisibility(hasData ? View.GONE : View.VISIBLE);
        assetList.setVisibility(hasData ? View.VISIBLE : View.GONE);
    }

    // Keeps the items whose name or full name starts with the keyword.
    final List<DexAssetsItem> filterItems(String keyword)
    {
        // The keyword is compared as passed against lowercased names, so only a lowercase keyword
        // can match letters: "us" matches name "USDT" through "usdt", but "US" does not.
        filteredItems.clear();
        for (DexAssetsItem item : fullItems)
        {
            String name = TextUtils.isEmpty(item.getFullName()) ? null : item.getFullName().toLowerCase();
            String symbol = TextUtils.isEmpty(item.getName()) ? null : item.getName().toLowerCase();

            // Because && binds tighter than ||, an item passes when either its non-empty name or
            // its non-empty full name starts with the keyword; empty names are skipped rather than
            // matched.
            if (!TextUtils.isEmpty(symbol) && symbol.startsWith(keyword) || !TextUtils.isEmpty(name) && name.startsWith(keyword))
            {
                filteredItems.add(item);
            }
        }

        return filteredItems;
    }

    private void requestData(boolean needProgress)
    {
        if (needProgress)
        {
            showLoadingDialogDefault(this
            );
        }

        // Paging restarts from page 1 on every request.
        pageIndex = 1;
        ApiSubscriber<DexModel> observer = new ApiSubscriber<>(
                SearchDexTLAssetActivity.this);
        // The response is parsed as DexModel and passed to SearchDexAssetsCallback.
        observer.setCallback(new SearchDexAssetsCallback(SearchDexTLAssetActivity.this)
        );
        observer.setType(DexModel.class);

        // The call runs on an IO thread, and the result is delivered on the main thread, where
        // views can be touched.
        ApiClient.getInstance(this
                        )
                .create(ApiService.class)
                .getTimeLockBalance()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer
                );
    }//requestData()

    // Appends the next page of the loaded items to the shown list.
    final void loadNextPage()
    {
        // With pageSize 50, pageIndex 1 and 120 items, currentSize is 50, so pageIndex becomes 2
        // and indices 50 to 99 are appended. The next call appends 100 to 119, with min capping
        // the end at 120. After that, currentSize 150 is not below 120 and nothing happens.
        int currentSize = pageIndex * pageSize;
        if (fullItems.size() > currentSize)
        {
            pageIndex++;
            int newSize = pageIndex * pageSize;
            // The slice starts at currentSize, so allItems is expected to already hold the first
            // currentSize items; addAll copies the elements out of the subList view.
            List<DexAssetsItem> nextItems = fullItems.subList(currentSize, Math.min(fullItems.size(), newSize));
            allItems.addAll(nextItems);
            assetAdapter.setItems(allItems);
        }
    }

    private void returnSelectedAsset(DexAssetsItem item)
    {
        hideKeyboard2();
        Intent intent = new Intent();
        // Only the item JSON is returned, under a single decoded key, with no tab value.
        intent.putExtra(AppStringDecoder.decode(-146623616140493L
        ),
                JsonUtils.toJsonString(item)
        );
        setResult(RESULT_OK, intent);
        finish();
    }//returnSelectedAsset()

    @Override
    protected void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        setContentView(R.layout.activity_search_dex_tl_asset
        );
    }

    @Override
    public void onCreate2(Bundle bundle)
    {
        dismissProgress();

        AppUtils.setStatusBarColor(this, R.color.color_F4F4F6, true
        );

        backButton = findViewById(R.id.back_Button
        );
        titleView = findViewById(R.id.toolbar_title
        );
        listLayout = findViewById(R.id.empty_layout
        );
        noDataLayout = findViewById(R.id.no_data_layout
        );
        clearButton = findViewById(R.id.search_icon
        );
        searchInput = findViewById(R.id.search_input_clear
        );
        assetList = findViewById(R.id.asset_list
        );
        refreshLayout = findViewById(R.id.refresh_layout
        );
        refreshLayout.setColorSchemeResources(
                R.color.color_1CCCF6,
                R.color.color_28B1E1,
                R.color.color_3C9BC0
        );
        LinearLayoutManager layoutManager = new LinearLayoutManager(SearchDexTLAssetActivity.this);
        assetList.setLayoutManager(layoutManager);
        assetList.setItemAnimator(new DefaultItemAnimator());
        // Row separators drawn in the main_line colour.
        assetList.addItemDecoration(new DividerDecoration(
                SearchDexTLAssetActivity.this,
                0,
                2,
                ContextCompat.getColor(SearchDexTLAssetActivity.this, R.color.main_line
                )
        ));

        assetAdapter = new DexAssetsAdapter(SearchDexTLAssetActivity.this
        );
        assetList.setAdapter(assetAdapter);
    }//onCreate2()

    @Override
    public void onRestoreState(Bundle bundle)
    {
        backButton.setOnClickListener(SearchDexTLAssetActivity.this
        );
        searchInput.addTextChangedListener(new DexTLAssetSearchTextWatcher(SearchDexTLAssetActivity.this)
        );
        refreshLayout.setOnRefreshListener(() -> SearchDexTLAssetActivity.this.onRefresh()
        );
        assetList.addOnScrollListener(new SearchDebounceTask(SearchDexTLAssetActivity.this)
        );
        // Tapping a row ends the screen through returnSelectedAsset.
        assetAdapter.setListener((item) -> SearchDexTLAssetActivity.this.returnSelectedAsset(item)
        );
    }

    @Override
    public void finishWalletSetupActivities()
    {
    }

    @Override
    public void initData(Bundle bundle)
    {
        Bundle bd = getIntentBundle();
        // Without a bundle the options keep their defaults, but the request still runs.
        if (bd != null)
        {
            autoSearch = bd.getBoolean(AppStringDecoder.decode(-146456112415949L
            ),
                    false
            );

            // The title is read with a decoded fallback and applied only when it is non-empty;
            // otherwise the title from the layout stays.
            String title = bd.getString(AppStringDecoder.decode(-146507652023501L
            ),
                    AppStringDecoder.decode(-146550601696461L
                    )
            );

            if (!TextUtils.isEmpty(title))
            {
                titleView.setText(title);
            }

            initialKeyword = bd.getString(AppStringDecoder.decode(-146554896663757L
            ));
        }
        // The first load shows the loading dialog, unlike pull-to-refresh.
        requestData(true);
    }//initData()

    @Override
    public void onClick(View v)
    {
        // The back button is the only view registered with this listener, in onRestoreState.
        if (v == backButton)
        {
            hideKeyboard2();
            finish();
        }
    }//onClick()

}//SearchDexTLAssetActivity
