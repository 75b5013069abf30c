/*
 * Shows two option lists passed in the launching intent as JSON and lets the user switch between
 * them with two tabs, filter the shown list by typing, and return the tapped item to the caller.
 * onCreate2 binds the views and the adapter, onRestoreState attaches listeners to those views, and
 * initData parses the lists and fills the adapter with the first one, so both of those need
 * onCreate2 to have run. The tab handlers, the keyword filter and the empty-state toggle all share
 * selectedTab and the two lists. The selected item leaves as JSON in the result intent together
 * with selectedTab.
 */
package com.valnonix.chainge.android.activity;

import strings.AppStringDecoder;

import app.adapter.AllowOptionBalanceAdapter;
import app.popup.DividerDecoration;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckedTextView;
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

import app.util.JsonUtils;
import app.util.AppUtils;

public class SearchDexOptionsAssetActivity extends FusionBaseActivity implements View.OnClickListener
{
    /**
     * Bundle key of the first option list (JSON).
     */
    private static final String PRIMARY_STATE_VALUE =
            AppStringDecoder.decode(-146073860326605L
            );
    /**
     * Bundle key of the second option list (JSON).
     */
    private static final String SECONDARY_STATE_VALUE =
            AppStringDecoder.decode(-146125399934157L
            );

    /**
     * Bundle key of a flag that is passed on to the adapter with every setData call; it is read
     * with a default of false.
     */
    private static final String SELECT_ONLY_STATE_VALUE =
            AppStringDecoder.decode(-146172644574413L
            );

    private List<AllowOptionBalanceVo> primaryOptions;
    private List<AllowOptionBalanceVo> secondaryOptions;
    /**
     * Reused buffer for keyword matches, created on the first non-empty search and cleared at the
     * start of each one; the adapter is handed this same instance.
     */
    private List<AllowOptionBalanceVo> filteredOptions;
    private AllowOptionBalanceAdapter optionAdapter;

    private EditText searchInput;
    private RecyclerView optionList;
    private ImageView searchIcon;

    private CheckedTextView primaryTab;
    private CheckedTextView secondaryTab;
    private LinearLayout emptyLayout;
    /**
     * Tab whose list is shown: 0 until a tab is tapped, 1 after the primary tab and 2 after the
     * secondary tab. Only 2 selects secondaryOptions in filterByKeyword, so 0 and 1 both search
     * the primary list.
     */
    private int selectedTab;
    private boolean isSelectOnly;

    /**
     * Swaps the empty placeholder and the list so that exactly one of them is visible; hasData is
     * false for a null or empty list, which shows the placeholder.
     */
    private void updateEmptyState(boolean hasData)
    {
        emptyLayout.setVisibility(hasData ? View.GONE : View.VISIBLE);
        optionList.setVisibility(hasData ? View.VISIBLE : View.GONE);
    }

    /**
     * The tapped item, serialized to JSON, and the current selectedTab go into the result under
     * decoded keys with RESULT_OK, and then the screen closes.
     */
    private void returnSelectedOption(AllowOptionBalanceVo item)
    {
        hideKeyboard2();

        Intent data = new Intent();
        data.putExtra(AppStringDecoder.decode(-146224184181965L
        ),
                JsonUtils.toJsonString(item));
        data.putExtra(AppStringDecoder.decode(-146310083527885L
        ),
                selectedTab);
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * Matching is a case-insensitive substring test on the item name: keyword "et" keeps an item
     * named "WETH" because "weth" contains "et". An empty keyword restores the current tab's whole
     * list and the search icon, and a non-empty one shows the close icon and only the matches.
     */
    final void filterByKeyword(String keyword)
    {
        List<AllowOptionBalanceVo> candidates = selectedTab == 2 ? secondaryOptions : primaryOptions;

        if (TextUtils.isEmpty(keyword))
        {
            searchIcon.setImageResource(R.drawable.search);
            optionAdapter.setData(candidates, selectedTab, isSelectOnly);
            // Null and empty lists both count as no data here.
            updateEmptyState(candidates != null && candidates.size() > 0);
            return;
        }

        if (filteredOptions == null)
        {
            filteredOptions = new ArrayList<>();
        }

        // Clearing before matching keeps results from an earlier keyword out of this one.
        filteredOptions.clear();
        searchIcon.setImageResource(R.drawable.close);

        // When this tab has no list the loop is skipped and the empty placeholder is shown.
        if (candidates != null)
        {
            for (AllowOptionBalanceVo item : candidates)
            {
                if (item.getName().toLowerCase().contains(keyword.toLowerCase()))
                {
                    filteredOptions.add(item);
                }
            }
        }

        updateEmptyState(filteredOptions != null && filteredOptions.size() > 0);
        optionAdapter.setData(filteredOptions, selectedTab, isSelectOnly);
    }


    @Override
    protected void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        // Only inflates the layout; the views are looked up in onCreate2.
        setContentView(R.layout.activity_search_dex_options_asset
        );
    }

    @Override
    public void onCreate2(Bundle bundle)
    {
        dismissProgress();

        AppUtils.setStatusBarColor(this, R.color.color_F4F4F6, true
        );
        // Binds every view used later; onRestoreState, initData and onClick dereference these
        // fields, so they depend on this method having run first.
        backButton = findViewById(R.id.back_Button
        );
        titleView = findViewById(R.id.title_view
        );
        searchInput = findViewById(R.id.search_input
        );
        searchIcon = findViewById(R.id.search_icon 
        );
        primaryTab = findViewById(R.id.primary_tab
        );
        secondaryTab = findViewById(R.id.secondary_tab
        );
        optionList = findViewById(R.id.options_list
        );
        emptyLayout = findViewById(R.id.empty_layout
        );
        LinearLayoutManager layoutManager = new LinearLayoutManager(SearchDexOptionsAssetActivity.this);
        layoutManager.setAutoMeasureEnabled(true
        );
        optionList.setLayoutManager(layoutManager);
        optionList.setHasFixedSize(true
        );
        optionList.setItemAnimator(new DefaultItemAnimator());
        optionList.setNestedScrollingEnabled(false
        );
        optionList.addItemDecoration(new DividerDecoration(SearchDexOptionsAssetActivity.this,
                0,
                2,
                ContextCompat.getColor(SearchDexOptionsAssetActivity.this, R.color.white
                ))
        );
        optionAdapter = new AllowOptionBalanceAdapter(SearchDexOptionsAssetActivity.this
        );
        optionList.setAdapter(optionAdapter);
    }//onCreate2()

    @Override
    public void onRestoreState(Bundle bundle)
    {
        backButton.setOnClickListener(SearchDexOptionsAssetActivity.this
        );
        primaryTab.setOnClickListener(SearchDexOptionsAssetActivity.this
        );
        secondaryTab.setOnClickListener(SearchDexOptionsAssetActivity.this
        );
        searchInput.addTextChangedListener(new DexOptionTextWatcher(SearchDexOptionsAssetActivity.this)
        );
        // Tapping a row ends the screen through returnSelectedOption.
        optionAdapter.setClickListener((item) -> SearchDexOptionsAssetActivity.this.returnSelectedOption(item)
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
        // Without an intent bundle nothing is parsed, both lists stay null and the adapter is
        // never filled.
        if (bd == null)
        {
            return;
        }

        String primaryJson = bd.getString(PRIMARY_STATE_VALUE);
        String secondaryJson = bd.getString(SECONDARY_STATE_VALUE);
        isSelectOnly = bd.getBoolean(SELECT_ONLY_STATE_VALUE,
                false
        );
        // Each list is parsed only when its JSON is non-empty; otherwise it stays null, which the
        // tab and filter code treat as an empty list.
        if (!TextUtils.isEmpty(primaryJson)) {
            primaryOptions =
                    JsonUtils.fromJsonType(primaryJson,
                            new AllowOptionBalanceListType(SearchDexOptionsAssetActivity.this).getType()
                    );
        }
        if (!TextUtils.isEmpty(secondaryJson)) {
            secondaryOptions =
                    JsonUtils.fromJsonType(secondaryJson,
                            new SearchDexOptionsAssetLoader(SearchDexOptionsAssetActivity.this).getType()
                    );
        }

        boolean hasData = primaryOptions != null && primaryOptions.size() > 0;
        updateEmptyState(hasData);
        // The primary list is shown first, while selectedTab is still 0 because no tab has been
        // tapped yet.
        optionAdapter.setData(primaryOptions, selectedTab, isSelectOnly);
    }//initData()

    @Override
    public void onClick(View v)
    {
        if (v == backButton)
        {
            hideKeyboard2();
            finish();
        }
        else if (v == primaryTab)
        {
            // A tap on the tab that is already checked is ignored, so the shown list is not reset.
            if (primaryTab.isChecked())
            {
                return;
            }

            selectedTab = 1;

            primaryTab.setChecked(true
            );
            primaryTab.setTextColor(getColor(R.color.color_333333
            ));
            secondaryTab.setChecked(false
            );
            secondaryTab.setTextColor(getColor(R.color.color_999999
            ));

            boolean hasData = primaryOptions != null && primaryOptions.size() > 0;
            updateEmptyState(hasData);
            // The full primary list is shown whatever is in the search box, because a tab switch
            // does not reapply the keyword.
            optionAdapter.setData(primaryOptions, selectedTab, isSelectOnly);
        }
        else if (v == secondaryTab)
        {
            if (secondaryTab.isChecked())
            {
                return;
            }
            selectedTab = 2;
            secondaryTab.setChecked(true
            );
            secondaryTab.setTextColor(getColor(R.color.color_333333
            ));
            primaryTab.setChecked(false
            );
            primaryTab.setTextColor(getColor(R.color.color_999999
            ));

            boolean hasData = secondaryOptions != null && secondaryOptions.size() > 0;
            updateEmptyState(hasData);
            // Mirrors the primary branch with the secondary list and the colours swapped.
            optionAdapter.setData(secondaryOptions, selectedTab, isSelectOnly);
        }
    }

    /**
     * Assigned in onCreate2; onClick compares the clicked view with it by reference.
     */
    private LinearLayout backButton;
    private TextView titleView;
}//SearchDexOptionsAssetActivity
