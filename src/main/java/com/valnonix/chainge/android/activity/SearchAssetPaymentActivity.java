/*
 * Asset picker for a payment flow. It shows WealthAssets passed in as JSON, narrowed by typed text
 * and by two toggle tabs, and returns the tapped asset together with a code for the checked tab.
 * onCreate2 binds the views, including the two CheckedTextView tabs, and builds the list with a
 * PaymentAssetsAdapter. onRestoreState wires the back button, both tabs, a text watcher given this
 * activity and the adapter's pick listener, and initData reads the title, the asset JSON and
 * paymentMode from the intent. Tab clicks feed the same unfiltered assets list to the adapter
 * again with a different tab argument, and returnAsset reads tabSecond's checked state.
 */
package com.valnonix.chainge.android.activity;

import app.popup.DividerDecoration;

import app.adapter.PaymentAssetsAdapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckedTextView;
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

public class SearchAssetPaymentActivity extends FusionBaseActivity implements View.OnClickListener {

    /**
     * Unfiltered list from the intent; filterAssets reads it but writes only filteredAssets, so
     * tab switches can reload the full list.
     */
    List<WealthAssets> assets;
    /**
     * Reused buffer: each filterAssets call clears and refills this same instance.
     */
    List<WealthAssets> filteredAssets = new ArrayList<>();
    PaymentAssetsAdapter adapter;
    /**
     * Holds R.id.footer_layout, while footerLayout holds R.id.bottom_text; initData toggles only
     * footerLayout.
     */
    LinearLayout paymentOptions;
    ImageView clearIcon;
    /**
     * Read from the intent with a default of 1, but it stays 0 if the intent has no bundle. It is
     * passed to the adapter on load and on every tab switch, and it decides whether the footer is
     * visible.
     */
    int paymentMode;

    private LinearLayout footerLayout;
    private TextView titleView;
    ClearEditText searchEdit;
    private LinearLayout backButton;
    private LinearLayout emptyView;
    private RecyclerView recyclerView;
    private String title;
    private CheckedTextView tabFirst;
    private CheckedTextView tabSecond;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Shares the layout with SearchAssetActivity, so the tab and bottom_text ids looked up in
        // onCreate2 must exist in it, or later calls on those views fail.
        setContentView(R.layout.activity_search_asset);
    }

    /**
     * onRestoreState and initData use the views and the adapter set here, so this must run first.
     */
    @Override
    public void onCreate2(Bundle savedInstanceState) {
        dismissProgress();
        AppUtils.setStatusBarColor(this, R.color.color_ffffff, true);

        backButton = findViewById(R.id.back_btn);
        titleView = findViewById(R.id.title_view);
        emptyView = findViewById(R.id.empty_view);
        footerLayout = findViewById(R.id.bottom_text);
        tabFirst = findViewById(R.id.tab_first);
        tabSecond = findViewById(R.id.tab_second);
        paymentOptions = findViewById(R.id.footer_layout);
        clearIcon = findViewById(R.id.icon_clear);
        searchEdit = findViewById(R.id.txt_search);
        recyclerView = findViewById(R.id.recycler_view);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new DividerDecoration(this, 0, 2, ContextCompat.getColor(this, R.color.color_f6f6f6)));
        adapter = new PaymentAssetsAdapter(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onLayoutReady() {
    }

    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        backButton.setOnClickListener(this);
        tabFirst.setOnClickListener(this);
        tabSecond.setOnClickListener(this);
        searchEdit.addTextChangedListener(new PaymentAssetSearchTextWatcher(this));
        // A tapped asset is returned at once through returnAsset, which also closes the screen.
        adapter.setListener((assets -> returnAsset(assets)));
    }

    @Override
    public void initData(Bundle bundle) {
        Bundle args = getIntentBundle();
        if (args != null) {
            title = args.getString(AppStringDecoder.decode(-144871269483725L));
            String assetsJson = args.getString(AppStringDecoder.decode(-144952873862349L));
            // The mode defaults to 1 when the extra is missing.
            paymentMode = args.getInt(AppStringDecoder.decode(-145008708437197L), 1);
            // The cast is unchecked; a wrong element type only fails when an item is used.
            assets = (List<WealthAssets>) JsonUtils.fromJsonType(assetsJson, new SearchAssetPaymentLoader(this).getType());
            updateEmptyState(null != assets && assets.size() > 0);
            // The initial load uses setAssetsByType, which takes no tab argument; tab clicks later
            // switch to setAssets with 1 or 2.
            adapter.setAssetsByType(assets, paymentMode);

        }
        // This runs even without a bundle: mode 3 shows the bottom text view, and any other value,
        // including the 0 left by a missing bundle, hides it.
        footerLayout.setVisibility( (paymentMode == 3 ? View.VISIBLE : View.GONE));
        if (!TextUtils.isEmpty(title))
            titleView.setText(title);
    }

    final void updateEmptyState(boolean isShow) {
        recyclerView.setVisibility(isShow ? View.VISIBLE : View.GONE);
        emptyView.setVisibility(isShow ? View.GONE : View.VISIBLE);
    }

    private void returnAsset(WealthAssets asset) {
        Intent intent = new Intent();
        intent.putExtra(AppStringDecoder.decode(-145086017848525L), JsonUtils.toJsonString(asset));
        // The tab code is 4 when tabSecond is checked and 3 whenever it is not.
        intent.putExtra(AppStringDecoder.decode(-145171917194445L), tabSecond.isChecked() ? 4 : 3);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    // Keeps assets whose name or full name starts with the key
    final List<WealthAssets> filterAssets(String key) {
        filteredAssets.clear();
        for (WealthAssets item : assets) {
            // Lowercased names are compared to the key as given, so a key such as "ab" keeps an
            // asset named "ABC". Assets with both names empty are never kept.
            String searchFullName = TextUtils.isEmpty(item.getFullName()) ? null : item.getFullName().toLowerCase();
            String searchName = TextUtils.isEmpty(item.getName()) ? null : item.getName().toLowerCase();
            // Either match is enough, because && binds tighter than ||.
            if (!TextUtils.isEmpty(searchName) && searchName.startsWith(key) ||
                    !TextUtils.isEmpty(searchFullName) && searchFullName.startsWith(key)) {
                filteredAssets.add(item);
            }
        }
        return filteredAssets;
    }

    @Override
    public void onClick(View v) {
        // Back finishes without a result, so the caller sees the default cancelled result.
        if (v == backButton) {
            finish();
        } else if (v == tabSecond) {
            // Tapping the already checked tab returns early so the adapter is not reloaded.
            // Otherwise the checked state and text colours swap, so exactly one of the two tabs is
            // checked after any click.
            if (tabSecond.isChecked()) return;
            tabSecond.setChecked(true);
            tabSecond.setTextColor(getColor(R.color.color_ffffff));
            tabFirst.setChecked(false);
            tabFirst.setTextColor(getColor(R.color.color_222222));
            // Passes 2 for the second tab and 1 for the first, always with the same paymentMode.
            adapter.setAssets(assets, paymentMode, 2);
        } else if (v == tabFirst) {
            if (tabFirst.isChecked()) return;
            tabFirst.setChecked(true);
            tabFirst.setTextColor(getColor(R.color.color_ffffff));
            tabSecond.setChecked(false);
            tabSecond.setTextColor(getColor(R.color.color_222222));
            adapter.setAssets(assets, paymentMode, 1);
        }
    }
}
