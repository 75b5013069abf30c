/*
 * Lets the user pick one option balance entry from a list passed in a bundle extra, with a search
 * field that narrows the list by name, and returns the choice as JSON in the activity result.
 * onCreate2 binds the views and the adapter, onRestoreState attaches listeners to them, and
 * initData reads the title, the balance type and the option JSON and then fills the adapter.
 * filterOptions rebuilds the shown list from allOptions on each call and passes balanceType with
 * every list it gives the adapter. setEmptyState toggles between the list and the resultContainer
 * placeholder.
 */
package com.valnonix.chainge.android.activity;

import app.popup.DividerDecoration;
import app.adapter.AllowOptionListAdapter;
import strings.AppStringDecoder;
import app.util.AppUtils;
import app.util.JsonUtils;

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

import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.entity.AllowOptionBalanceVo;

import java.util.ArrayList;
import java.util.List;

public class SearchWriteOptionsTLActivity extends FusionBaseActivity implements View.OnClickListener {

    private LinearLayout backButton85;
    private EditText searchInput;
    private TextView titleView16;
    private ImageView clearButton;
    private AllowOptionListAdapter optionAdapter;
    private List<AllowOptionBalanceVo> filteredOptions;
    private LinearLayout emptyView;
    private List<AllowOptionBalanceVo> allOptions;
    private RecyclerView optionList;
    private String title;
    private int balanceType;
    private LinearLayout resultContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.popup_dex_option_search);
    }


    @Override
    public void onCreate2(Bundle savedInstanceState) {
        dismissProgress();
        AppUtils.setStatusBarColor(this, R.color.color_diaphaneity_80, true);
        backButton85 = findViewById(R.id.back_button);
        titleView16 = findViewById(R.id.title);
        searchInput = findViewById(R.id.search_edit_text);
        clearButton = findViewById(R.id.clear_button);
        // The hint layout is hidden at start and nothing in this class shows it again; the empty
        // state uses resultContainer instead.
        emptyView = findViewById(R.id.hint_layout);
        emptyView.setVisibility(View.GONE);
        optionList = findViewById(R.id.optionList);
        // resultContainer holds the empty_view layout, which setEmptyState shows when no options
        // are available.
        resultContainer = findViewById(R.id.empty_view);
        LinearLayoutManager layoutParams = new LinearLayoutManager(this);
        layoutParams.setAutoMeasureEnabled(true);
        optionList.setLayoutManager(layoutParams);
        optionList.setHasFixedSize(true);
        optionList.setItemAnimator(new DefaultItemAnimator());
        // With nested scrolling off, the list does not pass its scroll along to a nested-scrolling
        // parent.
        optionList.setNestedScrollingEnabled(false);
        optionList.addItemDecoration(new DividerDecoration(this, 0, 2, ContextCompat.getColor(this, R.color.divider_light)));
        optionAdapter = new AllowOptionListAdapter(this);
        optionList.setAdapter(optionAdapter);

    }

    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        backButton85.setOnClickListener(this);
        searchInput.addTextChangedListener(new DexOptionTextWatcher(this));
        // A row click ends the screen with that option as the result.
        optionAdapter.setListener(data -> returnSelectedOptions(data));
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        // The whole payload arrives as a Bundle stored under one decoded intent extra key.
        Bundle bundle = getIntent().getBundleExtra(AppStringDecoder.decode(-116996931732685L));
        if (bundle != null) {
            title = bundle.getString(AppStringDecoder.decode(-146851249407181L));
            // getInt gives 0 when the key is absent, so a missing balance type reaches the adapter
            // as 0.
            balanceType = bundle.getInt(AppStringDecoder.decode(-146932853785805L));
            String options = bundle.getString(AppStringDecoder.decode(-146988688360653L));
            // A missing or empty options string leaves allOptions null and the adapter unfilled,
            // and setEmptyState is not called.
            if (!TextUtils.isEmpty(options)) {
                allOptions = JsonUtils.fromJsonType(options, new SearchWriteOptionsLoader(this).getType());
                setEmptyState(allOptions != null && allOptions.size() > 0);
                optionAdapter.setOptions(allOptions, balanceType);
            }
        }
        // A missing or empty title falls back to the select_option_write string.
        if (!TextUtils.isEmpty(title)) {
            title = title;
        } else {
            title = getString(R.string.select_option_write);
        }
        titleView16.setText(title);
    }

    // An empty query shows every option again; otherwise keeps the options whose name contains the query.
    final void filterOptions(String query) {
        // Clearing the query restores the idle icon and the full list, and the visible view
        // follows whether allOptions has entries.
        if (TextUtils.isEmpty(query)) {
            clearButton.setImageResource(R.drawable.ic_search_idle);
            optionAdapter.setOptions(allOptions, balanceType);
            setEmptyState(allOptions != null && allOptions.size() > 0);
            return;
        }
        // Created on the first non-empty query and then cleared on each call, so it holds only the
        // latest matches.
        if (null == filteredOptions) {
            filteredOptions = new ArrayList<>();
        }
        filteredOptions.clear();
        clearButton.setImageResource(R.drawable.ic_search_clear_active);
        for (AllowOptionBalanceVo vo : allOptions) {
            // Matching is a case-insensitive substring test anywhere in the name. For example, the
            // query "Call" becomes "call", and the name "ETH-CALL" becomes "eth-call", which
            // contains it, so the option is kept, while "PUT" is dropped.
            if (vo.getName().toLowerCase().contains(query.toLowerCase())) {
                filteredOptions.add((vo));
            }
        }
        // Zero matches shows the placeholder and hides the list; the adapter still receives the
        // empty list.
        setEmptyState((filteredOptions != null && filteredOptions.size() > 0));
        optionAdapter.setOptions(filteredOptions, balanceType);
    }

    @Override
    public void onClick(View view) {
        if (view == backButton85) {
            // The keyboard is hidden before finishing.
            hideKeyboard2();
            finish();
        }
    }

    /**
     * Hides the keyboard, stores the option as JSON under a decoded extra key, and finishes with
     * RESULT_OK.
     */
    private void returnSelectedOptions(AllowOptionBalanceVo vo) {
        hideKeyboard2();
        Intent i = new Intent();
        i.putExtra(AppStringDecoder.decode(-178608237593805L), JsonUtils.toJsonString(vo));
        setResult(Activity.RESULT_OK, i);
        finish();
    }

    /**
     * Exactly one of resultContainer and optionList is visible after each call.
     */
    private void setEmptyState(boolean hasData) {
        this.resultContainer.setVisibility(hasData ? View.GONE : View.VISIBLE);
        this.optionList.setVisibility(hasData ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onLayoutReady() {

    }
}
