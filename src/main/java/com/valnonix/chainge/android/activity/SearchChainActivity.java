/*
 * Chain picker: it takes a list of SubAssetsVo as JSON, keeps only the chains that pass an
 * eligibility filter, lets the user narrow them by typing and returns the tapped chain. onCreate2
 * binds the views and builds the list with a SubAssetsAdapter. onRestoreState wires the back
 * button, a text watcher given this activity and the adapter's pick listener. initData parses the
 * intent, filters allChains into chainList and shows the result. Two intent flags steer it:
 * activeOnly loosens the eligibility filter, and strictFilter decides whether returnChain accepts
 * every tapped chain.
 */
package com.valnonix.chainge.android.activity;

import app.popup.DividerDecoration;

import app.adapter.SubAssetsAdapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import strings.AppStringDecoder;
import app.util.AppUtils;
import app.util.JsonUtils;

import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.entity.SubAssetsVo;
import com.valnonix.chainge.android.view.ClearEditText;

import java.util.ArrayList;
import java.util.List;

public class SearchChainActivity extends FusionBaseActivity implements View.OnClickListener {

    /**
     * Eligible chains after initData's filter; filterChains searches only these, never allChains.
     */
    List<SubAssetsVo> chainList;
    /**
     * Reused buffer: each filterChains call clears and refills this same instance.
     */
    List<SubAssetsVo> filteredChains = new ArrayList<>();
    SubAssetsAdapter adapter;
    ImageView clearIcon;
    LinearLayout footerLayout;
    /**
     * Raw parsed list; it stays null when the bundle is missing or the JSON extra is empty, which
     * leaves chainList empty.
     */
    private List<SubAssetsVo> allChains;

    private ClearEditText searchEdit;
    private LinearLayout backButton;
    private LinearLayout emptyView;
    private RecyclerView recyclerView;
    /**
     * The intent default is true, but the field stays false if the intent has no bundle.
     */
    private boolean strictFilter;
    /**
     * Defaults to false; when true, initData keeps every active and available chain and skips the
     * swap, bridge and delisting checks.
     */
    private boolean activeOnly;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_chain);
    }

    /**
     * onRestoreState and initData use the views and the adapter assigned here, so this must run
     * first.
     */
    @Override
    public void onCreate2(Bundle savedInstanceState) {
        dismissProgress();
        AppUtils.setStatusBarColor(this, R.color.black, true);

        backButton = findViewById(R.id.back_btn);
        emptyView = findViewById(R.id.empty_view);
        footerLayout = findViewById(R.id.footer_layout);
        clearIcon = findViewById(R.id.icon_clear);
        searchEdit = findViewById(R.id.txt_search);
        recyclerView = findViewById(R.id.recycler_view);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new DividerDecoration(this, 0, 2, ContextCompat.getColor(this, R.color.color_f6f6f6)));
        adapter = new SubAssetsAdapter(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onLayoutReady() {
    }

    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        backButton.setOnClickListener(this);
        searchEdit.addTextChangedListener(new SearchChainTextWatcher(this));
        adapter.setListener((assets) -> returnChain(assets));
    }

    @Override
    public void initData(Bundle bundle) {
        Bundle args = getIntentBundle();
        if (args != null) {
            // The JSON extra defaults to null and is parsed only when it is non-empty.
            String assetsJson = args.getString(AppStringDecoder.decode(-145227751769293L), null);
            strictFilter = args.getBoolean(AppStringDecoder.decode(-145270701442253L), true);
            activeOnly = args.getBoolean(AppStringDecoder.decode(-145317946082509L), false);
            if (!TextUtils.isEmpty(assetsJson))
                allChains = (List<SubAssetsVo>) JsonUtils.fromJsonType(assetsJson, new SearchChainListCallback(this).getType());
        }
        // chainList is created once and cleared on later calls, so running initData again rebuilds
        // it without duplicate entries.
        if (chainList == null) {
            chainList = new ArrayList<>();
        } else {
            chainList.clear();
        }
        if (null != allChains) {
            for (SubAssetsVo chain : allChains) {
                // For example, a chain that is active and available but delisted is kept when
                // activeOnly is true and dropped when it is false. An inactive or unavailable
                // chain is dropped in both cases.
                if (activeOnly) {
                    if (chain.getIsActive() && chain.getIsAvailable()) {
                        chainList.add(chain);
                    }
                } else if (chain.getIsActive() && chain.getIsAvailable() && !chain.isNoSwap() && !chain.isDisableBridge() && !chain.isDelisted()) {
                    chainList.add(chain);
                }
            }
        }
        // An empty result, whether from no bundle, empty JSON or every chain being filtered out,
        // shows the empty view.
        updateEmptyState(chainList.size() > 0);
        adapter.setSubAssets(chainList);
    }

    final void updateEmptyState(boolean isShow) {
        recyclerView.setVisibility(isShow ? View.VISIBLE : View.GONE);
        emptyView.setVisibility(isShow ? View.GONE : View.VISIBLE);
    }

    private void returnChain(SubAssetsVo chain) {
        // Without strictFilter only chains with an Ethereum address can be picked
        if (!strictFilter && !chain.isEthereumAddress()) return;
        // A rejected tap has already returned at this point, so the screen stays open and no
        // result is set.
        hideKeyboard2();
        Intent intent = new Intent();
        // The same chain JSON is stored under three different extras, so a caller reading any of
        // those keys gets identical data.
        intent.putExtra(AppStringDecoder.decode(-145378075624653L), JsonUtils.toJsonString(chain));
        intent.putExtra(AppStringDecoder.decode(-126630543377613L), JsonUtils.toJsonString(chain));
        intent.putExtra(AppStringDecoder.decode(-85647965439181L), JsonUtils.toJsonString(chain));
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    // Keeps chains whose name or full name starts with the key
    final List<SubAssetsVo> filterChains(String key) {
        filteredChains.clear();
        // A null chainList yields an empty result instead of a loop.
        if (null != chainList)
            for (SubAssetsVo item : chainList) {
                // The chain and its full name are lowercased but the key is not, so for example
                // key "ab" keeps a chain "ABC" while key "AB" matches nothing.
                String searchFullName = TextUtils.isEmpty(item.getChainFullName()) ? null : item.getChainFullName().toLowerCase();
                String searchName = TextUtils.isEmpty(item.getChain()) ? null : item.getChain().toLowerCase();
                // && binds tighter than ||, so a match on either name keeps the chain.
                if (!TextUtils.isEmpty(searchName) && searchName.startsWith(key) ||
                        !TextUtils.isEmpty(searchFullName) && searchFullName.startsWith(key)) {
                    filteredChains.add(item);
                }
            }
        return filteredChains;
    }

    @Override
    public void onClick(View v) {
        // Back calls hideKeyboard2, as a pick does, then finishes without a result, so the caller
        // sees the default cancelled result.
        if (v == backButton) {
            hideKeyboard2();
            finish();
        }
    }
}
