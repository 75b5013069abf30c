/*
 * Shows a searchable, paged list of dex asset items and returns the one the user taps to the
 * calling screen as JSON. Items come from the application-wide cache or, when that is empty, from
 * a network request whose response goes to SearchDexAssetCallback. allItems holds every item
 * except the one named by excludedName, and displayedItems holds the pages shown so far;
 * loadNextPage appends to it from allItems. Views and the adapter are created in onCreate2, and
 * onRestoreState and initData use them.
 */
package com.valnonix.chainge.android.activity;

import app.popup.DividerDecoration;

import android.app.Activity;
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

import app.adapter.DexAssetsAdapter;
import app.callback2.ApiClient;
import app.callback2.ApiSubscriber;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;
import strings.AppStringDecoder;
import app.util.JsonUtils;

import com.valnonix.chainge.android.FusionApplication;
import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.entity.DexAssetsItem;
import com.valnonix.chainge.android.entity.DexModel;
import com.valnonix.chainge.android.view.ClearEditText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import com.valnonix.chainge.android.api.ApiService;
import app.util.AppUtils;

public class SearchDexAssetActivity extends FusionBaseActivity implements View.OnClickListener {
    private LinearLayout backButton;
    private TextView titleText;
    ClearEditText searchEditText;
    private RecyclerView recyclerView;
    private LinearLayout emptyLayout;
    SwipeRefreshLayout swipeRefreshLayout;
    LinearLayout searchBarLayout;
    ImageView clearIcon;
    List<DexAssetsItem> displayedItems = new ArrayList<>();
    List<DexAssetsItem> allItems = new ArrayList<>();
    List<DexAssetsItem> searchResults = new ArrayList<>();

    DexAssetsAdapter adapter;

    boolean singleSelect;

    /**
     * Name passed in the launch extras whose item is left out of the list; it stays null when the
     * extra is absent.
     */
    String excludedName;

    // Items shown per page; further pages are appended while scrolling
    int pageSize = 50;
    /**
     * One-based count of pages already copied into displayedItems; it is reset to 1 whenever the
     * list is rebuilt or refetched.
     */
    private int currentPage = 1;

    /**
     * When items is null or empty, allItems is left as it was, so a refresh that returns nothing
     * still shows the earlier list. Only the first page is shown. For example, 120 kept items with
     * pageSize 50 display items 0 to 49, and currentPage stays 1.
     */
    private void applyItems(List<DexAssetsItem> items) {
        currentPage = 1;
        if (items != null && items.size() > 0) {
            allItems.clear();
            for (DexAssetsItem item : items) {
                // TextUtils.equals treats two nulls as equal, so a null excludedName only drops
                // items whose name is also null.
                if (TextUtils.equals(excludedName, item.getName())) {
                    continue;
                }
                allItems.add(item);
            }
        }
        displayedItems.clear();
        if (allItems.size() > pageSize) {
            // subList is a view of allItems; addAll copies its elements, so displayedItems does
            // not change when allItems is later cleared.
            List<DexAssetsItem> tempList = allItems.subList(0, pageSize);
            displayedItems.addAll(tempList);
        }else{
            displayedItems.addAll(allItems);
        }

        setEmptyState(displayedItems != null && displayedItems.size() > 0);
        adapter.setItemsFormatted(displayedItems, singleSelect);
    }

    /**
     * True means there are items: the list is shown and the empty placeholder is hidden.
     */
    final void setEmptyState(boolean emptyState) {
        emptyLayout.setVisibility(emptyState ? View.GONE : View.VISIBLE);
        recyclerView.setVisibility(emptyState ? View.VISIBLE : View.GONE);
    }


    @Override
    public void onLayoutReady() {

    }

    /**
     * Matches items whose short or full name starts with prefix after lowercasing, so prefix must
     * already be lowercase to match. The shared searchResults list is cleared and returned each
     * time, so a caller that keeps an earlier result sees it overwritten.
     */
    final List<DexAssetsItem> filterByPrefix(String prefix) {
        searchResults.clear();
        for (DexAssetsItem assets : allItems) {
            // Null or empty names become null and are skipped by the isEmpty checks below, so they
            // never match.
            String lowercaseFullName = TextUtils.isEmpty(assets.getFullName()) ? null : assets.getFullName().toLowerCase();
            String lowercaseName = TextUtils.isEmpty(assets.getName()) ? null : assets.getName().toLowerCase();
            if ((!TextUtils.isEmpty(lowercaseName) && lowercaseName.startsWith(prefix))
                    || (!TextUtils.isEmpty(lowercaseFullName) && lowercaseFullName.startsWith(prefix))) {
                searchResults.add(assets);
            }
        }
        return searchResults;
    }

    /**
     * The request runs on the io scheduler and is delivered on the main thread. The response is
     * parsed as DexModel and handled by SearchDexAssetCallback; the loading dialog is shown only
     * for the first load, not for pull-to-refresh.
     */
    private void fetchDexAssets(boolean showProgress) {
        if (showProgress) {
            showLoadingDialogDefault(this);
        }
        currentPage = 1;
        Map<String, Object> params = new HashMap<>();
        ApiSubscriber apiSubscriber = new ApiSubscriber<>(SearchDexAssetActivity.this);
        apiSubscriber.setCallback(new SearchDexAssetCallback(SearchDexAssetActivity.this));
        apiSubscriber.setType(DexModel.class);
        ApiClient.getInstance(SearchDexAssetActivity.this).create(ApiService.class)
                .getDexAssets(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(apiSubscriber);
    }

    /**
     * The pre-increment advances the page before the end index is computed. With 120 items: start
     * 50, page becomes 2, and items 50 to 99 are added. Next: start 100, page 3, end 150 is capped
     * at 120, and items 100 to 119 are added. After that, start 150 is beyond the size, so nothing
     * happens.
     */
    final void loadNextPage() {
        int startPos = currentPage * pageSize;

        if (allItems.size() > startPos) {
            int endPos = ++currentPage * pageSize;
            List<DexAssetsItem> tempList = allItems.subList(startPos, Math.min(allItems.size(), endPos));
            displayedItems.addAll(tempList);
            adapter.setItems(displayedItems);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_searchdex_assets);
    }

    @Override
    public void onCreate2(Bundle savedInstanceState) {
        dismissProgress();
        AppUtils.setStatusBarColor(this, R.color.main_backgroud_color, true);
        backButton = findViewById(R.id.back_layout);
        titleText = findViewById(R.id.title_text);
        emptyLayout = (LinearLayout) findViewById(R.id.layout_empty);
        searchBarLayout = findViewById(R.id.search_bar_layout);
        clearIcon = findViewById(R.id.clear_icon);
        searchEditText = findViewById(R.id.search_edit_text);

        recyclerView = (RecyclerView) findViewById(R.id.recycler_assets_view);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        swipeRefreshLayout.setColorSchemeResources(R.color.refresh_progress_1,
                R.color.refresh_progress_2, R.color.refresh_progress_3);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new DividerDecoration(this,
                0, 2, ContextCompat.getColor(this, R.color.divider_color)));

        adapter = new DexAssetsAdapter(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        backButton.setOnClickListener(this);
        searchEditText.addTextChangedListener(new SearchDexAssetTextWatcher(this));
        swipeRefreshLayout.setOnRefreshListener(this::refreshSearch);
        recyclerView.addOnScrollListener(new SearchDexAssetWatcher(this));
        adapter.setListener(this::returnSelectedItem);
    }

    /**
     * The same JSON is put under two extra keys before the result is set to RESULT_OK and the
     * screen closes.
     */
    private void returnSelectedItem(DexAssetsItem item) {
        hideKeyboard2();
        Intent intent = new Intent();
        intent.putExtra(AppStringDecoder.decode(-145721673008333L), JsonUtils.toJsonString(item));
        intent.putExtra(AppStringDecoder.decode(-126630543377613L), JsonUtils.toJsonString(item));
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Bundle bundle = getIntentBundle();
        if (bundle != null) {
            singleSelect = bundle.getBoolean(AppStringDecoder.decode(-145554169283789L), false);
            // The title is only applied when it is non-empty, so the layout's own title stays
            // otherwise.
            String titleName = bundle.getString(AppStringDecoder.decode(-145605708891341L), AppStringDecoder.decode(-145648658564301L));
            if (!TextUtils.isEmpty(titleName)) {
                titleText.setText(titleName);
            }
            excludedName = bundle.getString(AppStringDecoder.decode(-145652953531597L));
        }

        // Cached assets avoid a request; only an empty or null cache triggers a fetch with the
        // loading dialog.
        List<DexAssetsItem> dexAssetsList = FusionApplication.getInstance().getDexAssets();
        if (dexAssetsList != null && dexAssetsList.size() > 0) {
            applyItems(dexAssetsList);
        } else {
            fetchDexAssets(true);
        }

    }

    // Pull-to-refresh only reloads when no search text is entered
    private void refreshSearch() {
        if (TextUtils.isEmpty(searchEditText.getText())) {
            fetchDexAssets(false);
        }else {
            // No fetch runs in this branch, so the spinner is stopped here, or it would keep
            // spinning.
            if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
                swipeRefreshLayout.setRefreshing(false);
            }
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
