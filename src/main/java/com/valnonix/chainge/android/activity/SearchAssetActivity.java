/*
 * Shows a list of WealthAssets passed in as JSON, lets the user narrow it by typing, and returns
 * the tapped asset to the caller as JSON. onCreate2 binds the views and builds the RecyclerView
 * with an AssetListAdapter. onRestoreState wires the back button, a text watcher that is given
 * this activity, and the adapter's item click. initData parses the intent bundle, fills the
 * adapter and switches between the list and the empty view. The unfiltered assets list and the
 * reused filteredAssets list are the state that initData and filterAssets share.
 */
package com.valnonix.chainge.android.activity;

import app.popup.DividerDecoration;

import app.adapter.AssetListAdapter;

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

import strings.AppStringDecoder;
import app.util.AppUtils;
import app.util.JsonUtils;

import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.entity.WealthAssets;
import com.valnonix.chainge.android.view.ClearEditText;

import java.util.ArrayList;
import java.util.List;

public class SearchAssetActivity extends FusionBaseActivity implements View.OnClickListener {

    /**
     * Full list parsed from the intent in initData; it stays null if the intent has no bundle.
     */
    List<WealthAssets> assets;
    /**
     * Reused buffer: every filterAssets call clears and refills this same instance, so a list
     * returned earlier changes on the next call.
     */
    List<WealthAssets> filteredAssets = new ArrayList<>();
    AssetListAdapter adapter;
    /**
     * Both flags come from the intent, default to false, and are only handed on to the adapter in
     * setList.
     */
    boolean isMultiSelect;
    boolean isSelectable;
    LinearLayout footerLayout;
    ImageView clearIcon;

    private TextView titleView;
    private ClearEditText searchEdit;
    private LinearLayout backButton;
    private LinearLayout emptyView;
    private RecyclerView recyclerView;
    private String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_asset);
    }

    /**
     * onRestoreState and initData dereference the views and the adapter assigned here, so this
     * must run before either of them.
     */
    @Override
    public void onCreate2(Bundle savedInstanceState) {
        dismissProgress();
        AppUtils.setStatusBarColor(this, R.color.color_ffffff, true);

        backButton = findViewById(R.id.back_btn);
        titleView = findViewById(R.id.title_view);
        emptyView = findViewById(R.id.empty_view);
        footerLayout = findViewById(R.id.footer_layout);
        clearIcon = findViewById(R.id.icon_clear);
        searchEdit = findViewById(R.id.txt_search);
        recyclerView = findViewById(R.id.recycler_view);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new DividerDecoration(this, 0, 2, ContextCompat.getColor(this, R.color.color_f6f6f6)));
        adapter = new AssetListAdapter(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onLayoutReady() {
    }

    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        backButton.setOnClickListener(this);
        searchEdit.addTextChangedListener(new SearchAssetTextWatcher(this));
        // A tapped asset goes straight to returnAsset, which closes the screen.
        adapter.setOnItemClickListener((assets) -> returnAsset(assets));
    }

    @Override
    public void initData(Bundle bundle) {
        Bundle args = getIntentBundle();
        if (args != null) {
            title = args.getString(AppStringDecoder.decode(-144493312361677L));
            String assetsJson = args.getString(AppStringDecoder.decode(-144574916740301L));
            // The two booleans default to false when their extras are absent.
            isMultiSelect = args.getBoolean(AppStringDecoder.decode(-144630751315149L), false);
            isSelectable = args.getBoolean(AppStringDecoder.decode(-144682290922701L), false);
            // The cast is unchecked, so a wrong element type would only fail later, when an item
            // is read as a WealthAssets.
            assets = (List<WealthAssets>) JsonUtils.fromJsonType(assetsJson, new WealthAssetListToken(this).getType());
            // The list is shown only when at least one asset was parsed; a null or empty list
            // shows the empty view instead.
            updateEmptyState(null != assets && assets.size() > 0);
            adapter.setList(assets, isMultiSelect, isSelectable);
        }

        // This runs even without a bundle, but then title is still null and the title view keeps
        // its layout text.
        if (!TextUtils.isEmpty(title))
            titleView.setText(title);
    }

    /**
     * Exactly one of the two views is visible: true shows the list and hides the placeholder,
     * false does the reverse.
     */
    final void updateEmptyState(boolean isShow) {
        recyclerView.setVisibility(isShow ? View.VISIBLE : View.GONE);
        emptyView.setVisibility(isShow ? View.GONE : View.VISIBLE);
    }
    /**
     * Sends the chosen asset back as a JSON string in a single extra with RESULT_OK, then
     * finishes, so the caller must parse it back into a WealthAssets.
     */
    private void returnAsset(WealthAssets asset) {
        Intent intent = new Intent();
        intent.putExtra(AppStringDecoder.decode(-124083627771085L), JsonUtils.toJsonString(asset));
        setResult(Activity.RESULT_OK, intent);
        finish();
    }


    // Keeps assets whose name or full name starts with the key
    final List<WealthAssets> filterAssets(String key) {
        filteredAssets.clear();
        for (WealthAssets item : assets) {
            // Names are lowercased but the key is compared as given, so only a lowercase key can
            // match. For example, key "ab" keeps the name "ABC" (as "abc"), and an empty name or
            // full name is never tested.
            String searchFullName = TextUtils.isEmpty(item.getFullName()) ? null : item.getFullName().toLowerCase();
            String searchName = TextUtils.isEmpty(item.getName()) ? null : item.getName().toLowerCase();
            // && binds tighter than ||, so an item is kept when either its name or its full name
            // matches. An empty key matches every item that has a non-empty name or full name.
            if (!TextUtils.isEmpty(searchName) && searchName.startsWith(key) ||
                    !TextUtils.isEmpty(searchFullName) && searchFullName.startsWith(key)) {
                filteredAssets.add(item);
            }
        }
        return filteredAssets;
    }

    @Override
    public void onClick(View v) {
        // Back closes the screen without calling setResult, so the caller receives the default
        // cancelled result.
        if (v == backButton) {
            finish();
        }
    }
}
