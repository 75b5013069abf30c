/*
 * Lets the user pick one chain from a list passed in as JSON and returns the choice to the caller.
 * initData decodes the list into coinList and displays it. Typing in the search box filters
 * coinList by prefix into filteredCoins, and clearing the box restores the full list. Tapping a
 * row serializes that CoinModel back to JSON and finishes with RESULT_OK. filteredCoins is a
 * single list reused by every search, so the adapter is handed the same object each time.
 */
package com.valnonix.chainge.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ChainAdapter;
import app.adapter.ChainClickListener;
import app.popup.DividerDecoration;
import strings.AppStringDecoder;
import app.util.AppUtils;
import app.util.JsonUtils;

import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.entity.CoinModel;
import com.valnonix.chainge.android.view.ClearEditText;

import java.util.ArrayList;
import java.util.List;

public class GasStationChainActivity extends FusionBaseActivity
        implements View.OnClickListener {

    private RecyclerView recyclerView;
    private LinearLayout backLayout;
    private LinearLayout emptyLayout;
    private ClearEditText searchEditText;
    ChainAdapter coinAdapter;
    ImageView searchIcon;
    /**
     * The full, unfiltered list that every search runs against.
     */
    List<CoinModel> coinList;
    LinearLayout searchLayout;

    private List<CoinModel> selectedCoins;
    /**
     * Cleared at the start of every filterCoins call instead of being replaced.
     */
    List<CoinModel> filteredCoins = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gas_chains);
    }

    @Override
    public void onCreate2(Bundle savedInstanceState) {
        dismissProgress();
        AppUtils.setStatusBarColor(this, R.color.bg_main, true);

        backLayout = findViewById(R.id.main_back);
        emptyLayout = findViewById(R.id.layout_empty_view);
        searchLayout = findViewById(R.id.main_search_view);
        searchIcon = findViewById(R.id.iv_clear_edit_text);
        searchEditText = findViewById(R.id.et_search_view);

        recyclerView = findViewById(R.id.recycler_chain_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new DividerDecoration(this, 0, 2, ContextCompat.getColor(this, R.color.bg_card)));
        coinAdapter = new ChainAdapter(this);
        recyclerView.setAdapter(coinAdapter);
    }

    /**
     * Hides the keyboard before finishing. The caller must read the JSON back under the same
     * decoded extra key.
     */
    private void returnSelectedCoin(CoinModel coinModel) {
        hideKeyboard2();
        final Intent intent = new Intent();
        intent.putExtra(AppStringDecoder.decode(-85733864785101L), JsonUtils.toJsonString(coinModel));
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onRestoreState(Bundle bundle) {
        backLayout.setOnClickListener(this);

        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // With an empty query, the whole coinList is shown, and the empty view appears
                // only when coinList is null or empty.
                if (TextUtils.isEmpty(s)) {
                    // 搜索内容为空，显示所有
                    setEmptyState(coinList != null && coinList.size() > 0);
                    coinAdapter.setChains(coinList);
                } else {
                    // The query is lower-cased to match the lower-cased names inside filterCoins.
                    // The returned list is the same object as filteredCoins, so both the size
                    // check and the adapter see the filtered result.
                    final List<CoinModel> reverseResult = filterCoins(s.toString().toLowerCase());
                    setEmptyState(reverseResult.size() > 0);
                    coinAdapter.setChains(filteredCoins);
                }
            }
            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        coinAdapter.setListener(new ChainClickListener() {
            @Override
            public void onChainClick(CoinModel coinModel) {
                returnSelectedCoin(coinModel);
            }
        });
    }

    @Override
    public void initData(Bundle savedState) {
        final Bundle bundle = getExtraBundle();
        String coinJson;
        if (bundle != null) {
            coinJson = bundle.getString(AppStringDecoder.decode(-87580700722381L), null);
            if (!TextUtils.isEmpty(coinJson)) {
                // CoinListToken supplies the generic list type that JSON parsing needs to build a
                // List of CoinModel.
                selectedCoins = JsonUtils.fromJsonType(coinJson, new CoinListToken(this).getType());
            }
        }

        // coinList is cleared before refilling, so a repeated initData does not append duplicates.
        if (coinList == null) {
            coinList = new ArrayList<>();
        } else {
            coinList.clear();
        }
        if (selectedCoins != null) {
            for (CoinModel coinModel : selectedCoins) {
                coinList.add(coinModel);
            }
        }
        setEmptyState(coinList.size() > 0);

        coinAdapter.setChains(coinList);
    }

    /**
     * true shows the list and hides the empty view; false does the opposite.
     */
    final void setEmptyState(boolean isNotEmpty) {
        emptyLayout.setVisibility(isNotEmpty ? View.GONE : View.VISIBLE);
        recyclerView.setVisibility(isNotEmpty ? View.VISIBLE : View.GONE);
    }

    /**
     * Matches by prefix, not by substring. A row matches if either its chain symbol or its full
     * name starts with keyWord, and a missing field is simply skipped. For example, "eth" matches
     * a chain "ETH" or a full name "Ethereum", but not a name that only contains "eth" later on.
     * Matching ignores case only because the names are lower-cased here and the caller passes a
     * lower-cased keyword.
     */
    final List<CoinModel> filterCoins(String keyWord) {
        filteredCoins.clear();
        if (coinList != null) {
            for (CoinModel coinModel : coinList) {
                String chainName = null;
                String chainSymbol = null;
                if (!TextUtils.isEmpty(coinModel.getChainFullName())) {
                    chainName = coinModel.getChainFullName().toLowerCase();
                }
                if (!TextUtils.isEmpty(coinModel.getChain())) {
                    chainSymbol = coinModel.getChain().toLowerCase();
                }
                if ((!TextUtils.isEmpty(chainSymbol) && chainSymbol.startsWith(keyWord))
                        || (!TextUtils.isEmpty(chainName) && chainName.startsWith(keyWord))) {
                    filteredCoins.add(coinModel);
                }
            }
        }
        return filteredCoins;
    }

    @Override
    public void onClick(View v) {
        if (v == backLayout) {
            // Hides the keyboard so it does not stay open over the previous screen after
            // finishing.
            hideKeyboard2();
            finish();
        }
    }

    @Override
    public void onLayoutReady() {

    }
}
