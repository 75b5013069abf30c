/*
 * Shows the total assets in a list with paging and prefix search. initData requests the assets
 * over the API, and ManagerAssetListCallback receives the reply. loadNextPage appends pages of
 * allAssets to shownAssets, and filterAssets points the adapter at either allAssets or a reused
 * searchResults list. Views are bound in onCreate2 and listeners attached in onRestoreState, which
 * reads those views. requestDealAssets sends a selection change whose callback gets the exit flag
 * and selection.
 */
package com.valnonix.chainge.android.activity;

import com.valnonix.chainge.android.R;
import app.popup.DividerDecoration;
import app.adapter.AssetsAdapter;
import app.callback2.ApiSubscriber;
import app.callback2.ApiClient;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;
import strings.AppStringDecoder;
import app.util.AppUtils;
import app.util.JsonUtils;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;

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
import com.valnonix.chainge.android.api.ApiService;

public class ManagerAssetActivity extends FusionBaseActivity implements View.OnClickListener {

    ClearEditText searchInput;
    /**
     * Full list from the last fetch; the checks below treat null and empty alike as no assets.
     */
    List<TotalAssetsVo> allAssets;
    AssetsAdapter adapter;
    private LinearLayout backButton;
    private CheckedTextView tabFirst;
    private CheckedTextView tabSecond;
    private LinearLayout searchBox;
    private LinearLayout emptyLayout;
    private ImageView searchIcon;
    private RecyclerView listView;
    /**
     * Created on the first non-empty search and then cleared, not replaced, so every search reuses
     * one list.
     */
    private List<TotalAssetsVo> searchResults;

    /**
     * loadNextPage takes the first pageSize * pageIndex items as already shown, so starting at 1
     * means one page.
     */
    private int pageIndex = 1;

    List<TotalAssetsVo> shownAssets = new ArrayList<>();
    int pageSize = 50;

    /**
     * true shows the list and hides the empty placeholder; false does the reverse.
     */
    final void setListVisible(boolean isVisible) {
        emptyLayout.setVisibility(isVisible?View.GONE:View.VISIBLE);
        listView.setVisibility(isVisible?View.VISIBLE:View.GONE);
    }

    /**
     * Advances pageIndex and appends at most pageSize more items when allAssets holds more than
     * pageSize * pageIndex. With 120 assets: the first call adds items 50..99 and the second adds
     * 100..119. A third call sees 120 <= 150 and does nothing.
     */
    final void loadNextPage() {
        int currentMaxShownIndex = pageSize * pageIndex;

        if (allAssets != null && allAssets.size() > currentMaxShownIndex) {
            currentMaxShownIndex = pageSize * (++pageIndex);
            // Math.min keeps the end inside the list for a short last page.
            List<TotalAssetsVo> subList = allAssets.subList(currentMaxShownIndex-pageSize, Math.min(allAssets.size(), currentMaxShownIndex));

            shownAssets.addAll(subList);
            adapter.setAssets(shownAssets);
        }
    }

    /**
     * Shows a loading dialog, runs the request on an IO thread and delivers the DataModel reply on
     * the main thread.
     */
    private void loadAssets() {
        showLoadingDialogDefault(this);
        ApiSubscriber apiSubscriber = new ApiSubscriber<>(this);
        apiSubscriber.setCallback(new ManagerAssetListCallback(this));
        apiSubscriber.setType(DataModel.class);
        ApiClient.getInstance(this).create(ApiService.class).getTotalAssets()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(apiSubscriber);
    }

    /**
     * An empty keyword restores allAssets with idle search styling. Otherwise it collects items
     * whose short or full name starts with the keyword, ignoring case.
     */
    final void filterAssets(String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            searchBox.setBackgroundResource(R.drawable.bg_search_box_idle);
            searchIcon.setImageResource(R.drawable.ic_search_idle);
            adapter.setAssets(allAssets);
            setListVisible(allAssets != null && allAssets.size() > 0);
        } else {
            if (this.searchResults == null) {
                this.searchResults = new ArrayList<>();
            }
            this.searchResults.clear();
            this.searchBox.setBackgroundResource(R.drawable.bg_search_box_active);
            this.searchIcon.setImageResource(R.drawable.ic_search_clear_active);
            if (allAssets != null && allAssets.size() > 0) {
                for (TotalAssetsVo item : allAssets) {
                    // Null or empty names become null and cannot match. Example: "Et" matches name
                    // "eth" or full name "Ethereum", but not "Tether".
                    String en = !TextUtils.isEmpty(item.getFullName()) ? item.getFullName().toLowerCase() : null;
                    String sn = !TextUtils.isEmpty(item.getName()) ? item.getName().toLowerCase() : null;
                    if ((!TextUtils.isEmpty(sn) && sn.startsWith(keyword.toLowerCase()))
                            || (!TextUtils.isEmpty(en) && en.startsWith(keyword.toLowerCase()))) {
                        this.searchResults.add(item);
                    }
                }
            }
            setListVisible(searchResults.size() > 0);
            adapter.setAssets(searchResults);
        }
    }

    /**
     * Posts the selection and type as a JSON body with toasts enabled. ManagerAssetResultCallback
     * receives the exit flag and the selected assets along with the String reply.
     */
    final void requestDealAssets(String selectedAssets, int type, boolean exit) {
        ApiSubscriber<String> subscriber = new ApiSubscriber<>(this);
        Map<String, Object> params = new HashMap<>();
        params.put(AppStringDecoder.decode(-97841377592525L), selectedAssets);
        params.put(AppStringDecoder.decode(-97871442363597L), type);
        subscriber.setCallback(new ManagerAssetResultCallback(this, exit, selectedAssets));
        subscriber.setToastEnabled(true);
        subscriber.setType(String.class);
        ApiClient.getInstance(this).create(ApiService.class)
                .dealAssets(JsonUtils.toJsonRequestBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Binds views and sets up the list with a vertical layout manager, item animator, divider
     * decoration and AssetsAdapter.
     */
    @Override
    public void onCreate2(Bundle savedInstanceState) {
        dismissProgress();
        AppUtils.setStatusBarColor(this, R.color.white, true);
        backButton = findViewById(R.id.lay_top_close);
        this.tabSecond = findViewById(R.id.ctv_left);
        this.tabFirst = findViewById(R.id.ctv_right);
        searchBox = findViewById(R.id.lay_edit);
        emptyLayout = findViewById(R.id.empty_view);
        searchIcon = findViewById(R.id.img_search);
        searchInput = findViewById(R.id.et_search_asset);
        listView = findViewById(R.id.recycler_manager_asset);
        LinearLayoutManager LinearLayoutManager = new LinearLayoutManager(this);
        listView.setLayoutManager(LinearLayoutManager);
        listView.setItemAnimator(new DefaultItemAnimator());
        listView.addItemDecoration(new DividerDecoration(this, 0, 2, ContextCompat.getColor(this, R.color.divider_list)));
        adapter = new AssetsAdapter(this);
        listView.setAdapter(adapter);
    }

    /**
     * Attaches click, selection, search and scroll listeners to the views and adapter created in
     * onCreate2, which must have run first.
     */
    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        tabSecond.setOnClickListener(this);
        tabFirst.setOnClickListener(this);
        this.backButton.setOnClickListener(this);
        adapter.setListener(new AssetSelectCallback(this));
        searchInput.addTextChangedListener(new ManagerAssetSearchWatcher(this));
        listView.addOnScrollListener(new ManagerAssetInputWatcher(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.activity_manager_asset);

    }

    @Override
    public void onLayoutReady() {
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        loadAssets();
    }

    /**
     * Back finishes with RESULT_OK. A tab click checks that tab, unchecks the other and recolors
     * both, while clicking an already checked tab does nothing.
     */
    @Override
    public void onClick(View v) {
        if (v == backButton) {
            setResult(RESULT_OK);
            finish();
        } else if (v == tabSecond && !tabSecond.isChecked()) {
            tabSecond.setChecked(true);
            tabSecond.setTextColor(getColor(R.color.white));
            tabFirst.setChecked(false);
            tabFirst.setTextColor(getColor(R.color.tab_text_normal));
        } else if (v == tabFirst && !tabFirst.isChecked()) {
            tabFirst.setChecked(true);
            tabFirst.setTextColor(getColor(R.color.white));
            tabSecond.setChecked(false);
            tabSecond.setTextColor(getColor(R.color.tab_text_normal));
        }
    }
}
