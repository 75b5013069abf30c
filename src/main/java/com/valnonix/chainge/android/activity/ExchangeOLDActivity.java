/*
 * Runs a trading screen with four check-style section tabs (tabAll, tabOne, tabTwo, tabThree),
 * each revealing its own TabLayout row and showing one of several fragments in R.id.containerMain.
 * onCreate2 finds the views and builds every fragment and popup once, onRestoreState wires the
 * click, tab and popup listeners, and initData chooses the first page from the intent bundle. A
 * page can also be chosen by an integer page id passed through showPage, either at start or from
 * an activity result. switchFragment hides the fragment in currentFragment and shows the new one,
 * so all fragments stay added and keep their state. The sort label opens a section-picker popup,
 * and the bottom bar opens a count popup whose choice filters the pool list.
 */
package com.valnonix.chainge.android.activity;

import app.adapter.PoolsAdapter;
import app.popup.CountsPopup;
import app.popup.ExchangeTabPopup;
import strings.AppStringDecoder;
import app.trade.AddLiquidityFragment;
import app.trade.TokenPairLiquidityFragment;
import app.trade.EmptyStateFragment;
import app.trade.DexSwapFragment;
import app.trade.OptionSwapFragment;
import app.trade.OptionTradeFragment;
import app.trade.EmptyStateFragment;
import app.trade.PoolsFragment;
import app.trade.ExchangeFragment;
import app.trade.SolanaCreateFragment;
import app.ui.BaseFragment;
import app.util.AppUtils;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.entity.PoolsModel;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity itself handles clicks on the back button, sort label, section tabs and bottom bar;
 * onClick tells them apart by comparing the view against each field.
 */
public class ExchangeOLDActivity extends FusionBaseActivity implements View.OnClickListener {
    private AppBarLayout appBar;
    private LinearLayout optionsLayout, sortLayout, bottomBar, emptyLayout;
    private RelativeLayout rootLayout;
    private RecyclerView recyclerView;
    CheckedTextView tabAll, tabOne, tabTwo, tabThree;
    private TextView sortLabel, countText;
    private ImageView backButton55, emptyIcon;
    private TabLayout mainTabs, subTabs, optionTabs;
    /**
     * Each fragment is created once in onCreate2 and reused for the life of the activity, so
     * arguments applied through applyArguments go to the same instance that switchFragment later
     * shows.
     */
    BaseFragment chainFragment, swapFragment, otherFragment, optionTradeFragment, pairFragment, dexSwapFragment;
    /**
     * currentFragment is the one fragment now shown in containerMain; switchFragment reads it to
     * hide the old page and to skip a switch to the page already shown.
     */
    BaseFragment optionSwapFragment, walletFragment, currentFragment, addLiquidityFragment, addLiquidityFragment2;
    Typeface regularTypeface, boldTypeface;
    private CountsPopup sortPopup;
    private ExchangeTabPopup filterPopup;
    private PoolsAdapter poolAdapter;
    /**
     * initialTab holds the page id read from the extras (1 to 8 are handled by showPage);
     * poolCount feeds the "all" pool count text and is passed to the count popup together with the
     * three sort fields.
     */
    private int sortOrder, sortBy, sortDirection, poolCount, initialTab;
    /**
     * filteredPools is one reused list, cleared at the start of each filter pass instead of being
     * rebuilt.
     */
    private List<PoolsModel> allPools, filteredPools;
    private Bundle extras;
    /**
     * Set by updateSortLabel; while true, taps on the sort label are ignored.
     */
    private boolean isLoading;
    /**
     * Holds the four section tabs in order so highlightTab can check exactly one of them.
     */
    private List<CheckedTextView> tabCheckViews;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Disables the swipe-back gesture of the base activity, so leaving this screen goes
        // through the back button or system back.
        setContentView(R.layout.activity_exchange);
        setSwipeBackEnabled(false);
    }

    @Override
    public void onCreate2(Bundle savedInstanceState) {
        dismissProgress();
        AppUtils.setStatusBarColor(this, R.color.white, true);
        // Both typefaces are loaded from the app assets, at paths produced by AppStringDecoder.
        regularTypeface = Typeface.createFromAsset(getAssets(),AppStringDecoder.decode(-77242714440909L));
        boldTypeface = Typeface.createFromAsset(getAssets(),AppStringDecoder.decode(-77337203721421L));
        rootLayout = findViewById(R.id.rootContainer);
        backButton55 = findViewById(R.id.headerBackImg);
        sortLabel = findViewById(R.id.sortingText);
        sortLayout = findViewById(R.id.sortingHeader);
        appBar = findViewById(R.id.exchangeAppBar);
        tabAll = findViewById(R.id.dexTabAll);
        tabOne = findViewById(R.id.dexTabOne);
        tabTwo = findViewById(R.id.dexTabTwo);
        tabThree = findViewById(R.id.dexTabThree);
        optionsLayout = findViewById(R.id.optionsLayout);
        chainFragment = new EmptyStateFragment();
        mainTabs = findViewById(R.id.tabv55);
        swapFragment = new ExchangeFragment();
        addLiquidityFragment2 = new TokenPairLiquidityFragment();
        // mainTabs gets two tabs: swap at index 0, selected at once, and liquidity at index 1,
        // which showPage(1) selects.
        mainTabs.addTab(createTabFromRes(mainTabs, R.string.txt_swap, 0), true);
        mainTabs.addTab(createTabFromRes(mainTabs, R.string.txt_liquidity, 0), false);
        subTabs = findViewById(R.id.tabFusion);
        pairFragment = new EmptyStateFragment();
        dexSwapFragment = new DexSwapFragment();
        walletFragment = new SolanaCreateFragment();
        // subTabs has three tabs, indices 0, 1 and 2; the tabOne click selects 0, showPage(3)
        // selects 1 and showPage(2) selects 2.
        subTabs.addTab(createTabFromRes(subTabs, R.string.MyPair, 0), false);
        subTabs.addTab(createTabFromRes(subTabs, R.string.fusion, 0), false);
        subTabs.addTab(createTabFromRes(subTabs, R.string.txt_liquidity, 0), false);
        optionTabs = findViewById(R.id.tabOption);
        optionSwapFragment = new OptionSwapFragment();
        optionTradeFragment = new OptionTradeFragment();
        addLiquidityFragment = new AddLiquidityFragment();
        // optionTabs likewise has three tabs; the tabTwo click selects 0, showPage(7) selects 1
        // and showPage(6) selects 2.
        optionTabs.addTab(createTabFromRes(optionTabs, R.string.Option, 0), false);
        optionTabs.addTab(createTabFromRes(optionTabs, R.string.EuropeanOption, 0), false);
        optionTabs.addTab(createTabFromRes(optionTabs, R.string.txt_liquidity, 0), false);
        bottomBar = findViewById(R.id.sortingFooter);
        emptyIcon = findViewById(R.id.cardIcon);
        countText = findViewById(R.id.countLabelText);
        otherFragment = new PoolsFragment();
        filterPopup = new ExchangeTabPopup(this);
        sortPopup = new CountsPopup(this);
    }

    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        // Every view registered here is routed to onClick in this class.
        backButton55.setOnClickListener(this);
        sortLabel.setOnClickListener(this);
        tabAll.setOnClickListener(this);
        tabOne.setOnClickListener(this);
        tabTwo.setOnClickListener(this);
        tabThree.setOnClickListener(this);
        bottomBar.setOnClickListener(this);
        appBar.addOnOffsetChangedListener(new ExchangeAppBarListener(this));
        mainTabs.addOnTabSelectedListener(new ExchangeTabListener(this));
        subTabs.addOnTabSelectedListener(new ExchangeTabSelectionListener(this));
        optionTabs.addOnTabSelectedListener(new ExchangeTabSelectedListener(this));
        // Closing the section popup by any means puts the sort label arrow back to pointing down.
        filterPopup.setOnDismissListener(this::resetSortArrow);
        // A row chosen in the section popup arrives as an id from 1 to 4 and is passed to
        // openTabSection.
        filterPopup.setListener(this::openTabSection);
        // The mode chosen in the count popup goes to filterPools.
        sortPopup.setListener(this::filterPools);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The tabs list is built here from views found in onCreate2; if it were built before those
        // lookups it would hold nulls, and highlightTab would fail.
        tabCheckViews = new ArrayList<>();
        tabCheckViews.add(tabAll);
        tabCheckViews.add(tabOne);
        tabCheckViews.add(tabTwo);
        tabCheckViews.add(tabThree);
        extras = getIntentBundle();
        if (extras != null) {
            // A positive page id opens that page through showPage; 0 or a missing key falls back
            // to the swap page with the extras passed on. Example: a bundle holding 6 opens the
            // option liquidity page, while 0 gives swapFragment the bundle.
            initialTab = extras.getInt(AppStringDecoder.decode(-77435987969229L), 0);
            if (initialTab > 0) {
                showPage(initialTab);
            } else {
                swapFragment.applyArguments(extras);
                addLiquidityFragment2.applyArguments(extras);
                mainTabs.selectTab(mainTabs.getTabAt(0), true);
                switchFragment(swapFragment);
            }
        } else {
            mainTabs.selectTab(mainTabs.getTabAt(0), true);
            switchFragment(swapFragment);
        }
    }

    @Override
    protected void onActivityResult(int reqCode, int resultCode, Intent data) {
        super.onActivityResult(reqCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null) {
            // Only request code 1009 with RESULT_OK and non-null data is acted on; the returned
            // bundle replaces extras, and unlike initData a page id of 0 or less leaves the
            // current page unchanged.
            if (reqCode == 1009) {
                extras = data.getBundleExtra(AppStringDecoder.decode(-77478937642189L));
                if (extras != null) {
                    initialTab = extras.getInt(AppStringDecoder.decode(-77556247053517L), 0);
                    if (initialTab > 0) {
                        showPage(initialTab);
                    }
                }
            }
        }
    }

    // Page ids 1-8 pick a tab section and the fragment to show, passing on the extras.
    private void showPage(int pageId) {
        // Pages 1, 2, 3, 6 and 7 set the tab row and fragment directly, so they work even when
        // their section tab is already checked.
        if (pageId == 1) {
            addLiquidityFragment2.applyArguments(extras);
            highlightTab(tabAll);
            optionsLayout.setVisibility(View.VISIBLE);
            optionTabs.setVisibility(View.GONE);
            subTabs.setVisibility(View.GONE);
            bottomBar.setVisibility(View.GONE);
            mainTabs.setVisibility(View.VISIBLE);
            mainTabs.selectTab(mainTabs.getTabAt(1), true);
            switchFragment(addLiquidityFragment2);
        } else if (pageId == 2) {
            walletFragment.applyArguments(extras);
            highlightTab(tabOne);
            optionsLayout.setVisibility(View.VISIBLE);
            optionTabs.setVisibility(View.GONE);
            mainTabs.setVisibility(View.GONE);
            bottomBar.setVisibility(View.GONE);
            subTabs.setVisibility(View.VISIBLE);
            subTabs.selectTab(subTabs.getTabAt(2), true);
            switchFragment(walletFragment);
        } else if (pageId == 3) {
            dexSwapFragment.applyArguments(extras);
            highlightTab(tabOne);
            optionsLayout.setVisibility(View.VISIBLE);
            optionTabs.setVisibility(View.GONE);
            mainTabs.setVisibility(View.GONE);
            bottomBar.setVisibility(View.GONE);
            subTabs.setVisibility(View.VISIBLE);
            subTabs.selectTab(subTabs.getTabAt(1), true);
            switchFragment(dexSwapFragment);
        } else if (pageId == 4) {
            // Pages 4 and 5 only apply the arguments and then go through onClick, which returns
            // early when that tab is already checked. Example: showPage(4) while tabOne is checked
            // updates pairFragment's arguments but does not switch fragments or reset the sub-tab.
            pairFragment.applyArguments(extras);
            onClick(tabOne);
        } else if (pageId == 5) {
            optionSwapFragment.applyArguments(extras);
            onClick(tabTwo);
        } else if (pageId == 6) {
            addLiquidityFragment.applyArguments(extras);
            highlightTab(tabTwo);
            optionsLayout.setVisibility(View.VISIBLE);
            subTabs.setVisibility(View.GONE);
            mainTabs.setVisibility(View.GONE);
            bottomBar.setVisibility(View.GONE);
            optionTabs.setVisibility(View.VISIBLE);
            optionTabs.selectTab(optionTabs.getTabAt(2), true);
            switchFragment(addLiquidityFragment);
        } else if (pageId == 7) {
            optionTradeFragment.applyArguments(extras);
            highlightTab(tabTwo);
            optionsLayout.setVisibility(View.VISIBLE);
            subTabs.setVisibility(View.GONE);
            mainTabs.setVisibility(View.GONE);
            bottomBar.setVisibility(View.GONE);
            optionTabs.setVisibility(View.VISIBLE);
            optionTabs.selectTab(optionTabs.getTabAt(1), true);
            switchFragment(optionTradeFragment);
        } else if (pageId == 8) {
            // Page 8 passes no extras on; it shows the pools section with the bottom count bar.
            highlightTab(tabThree);
            optionsLayout.setVisibility(View.VISIBLE);
            mainTabs.setVisibility(View.GONE);
            subTabs.setVisibility(View.GONE);
            optionTabs.setVisibility(View.GONE);
            bottomBar.setVisibility(View.VISIBLE);
            switchFragment(otherFragment);
        }
    }

    /**
     * Hides the keyboard before any checks, so this happens even when the switch is skipped.
     */
    final void switchFragment(final BaseFragment target) {
        hideKeyboard2();
        // Returns with no transaction when the target is null, detached or already shown, so
        // tapping the current page never adds a fragment twice.
        if (target == null || target.isDetached() || currentFragment == target) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // A fragment is added on its first show only; later switches hide and show it, so it keeps
        // its views and state between sections.
        if (!target.isAdded()){
            transaction.add(R.id.containerMain, target);
        }
        if (currentFragment != null) transaction.hide(currentFragment);
        transaction.show(target).commit();
        currentFragment = target;
    }

    /**
     * Mode 0 shows the full list and the total poolCount; a positive mode keeps only pools whose
     * pair type equals the mode, with mode 3 also taking type 4. Example: types [1, 3, 4, 2] with
     * mode 3 keep the 3 and the 4, and the text shows count 2. A negative mode clears the filtered
     * list and changes nothing shown.
     */
    private void filterPools(int mode) {
        if (poolAdapter == null) return;
        if (mode == 0) {
            poolAdapter.setPools(allPools);
            emptyIcon.setImageResource(R.drawable.ic_attr_pool);
            countText.setText(getString(R.string.pool_text, String.valueOf(poolCount)));
            setEmptyState(poolCount < 1);
            return;
        }
        // Runs for any mode other than 0, so for a negative mode the previous filtered list is
        // emptied even though no new list is shown.
        if (filteredPools == null) filteredPools = new ArrayList<>();
        else filteredPools.clear();
        if (mode > 0) {
            for (PoolsModel pair : allPools) {
                if (pair.getPairType() == mode || (mode == 3 && pair.getPairType() == 4)) {
                    filteredPools.add(pair);
                }
            }
            // Icon and count text follow the mode: 1, 2 and 3 each have their own icon and string,
            // and any other positive mode uses the general pool icon and text.
            int iconRes = R.drawable.ic_attr_pool;
            if (mode == 1) iconRes = R.drawable.ic_attr_pair;
            else if (mode == 2) iconRes = R.drawable.ic_attr_dex;
            else if (mode == 3) iconRes = R.drawable.ic_attr_option;

            String countText2;
            if (mode == 1)
                countText2 = getString(R.string.pool_text_uniswap, String.valueOf(filteredPools.size()));
            else if (mode == 2)
                countText2 = getString(R.string.pool_text_sushiswap, String.valueOf(filteredPools.size()));
            else if (mode == 3)
                countText2 = getString(R.string.pool_text_vega, String.valueOf(filteredPools.size()));
            else countText2 = getString(R.string.pool_text, String.valueOf(filteredPools.size()));

            emptyIcon.setImageResource(iconRes);
            countText.setText(countText2);
            poolAdapter.setPools(filteredPools);
            setEmptyState(filteredPools.size() < 1);
        }
    }

    /**
     * Ids 1 to 4 map to tabAll, tabOne, tabTwo and tabThree; any other id only expands the app
     * bar. The app bar is expanded with animation in every case, so the newly shown section row is
     * in view.
     */
    private void openTabSection(final int tabID) {
        if (tabID == 1) onClick(tabAll);
        else if (tabID == 2) onClick(tabOne);
        else if (tabID == 3) onClick(tabTwo);
        else if (tabID == 4) onClick(tabThree);
        appBar.setExpanded(true, true);
    }

    private void resetSortArrow() {
        sortLabel.setCompoundDrawablesWithIntrinsicBounds(null, null,
                getDrawable(R.drawable.ic_arrow_down), null);
    }

    /**
     * Maps a mode to the sort label title: 1 to 4 give the four section names, and any other
     * value, 0 included, gives the general pool title.
     */
    private String titleFor(int mode) {
        switch (mode) {
            case 1:
                return getString(R.string.txt_All);
            case 2:
                return getString(R.string.txt_tab_uniswap);
            case 3:
                return getString(R.string.txt_tab_sushiswap);
            case 4:
                return getString(R.string.txt_tab_vega);
            default:
                return getString(R.string.pool_tab);
        }
    }

    /**
     * Checks only the given tab and colours it white; every other tab is unchecked and given
     * color2, so exactly one tab appears active.
     */
    private void highlightTab(final CheckedTextView active) {
        for (final CheckedTextView tab : tabCheckViews) {
            tab.setChecked(tab == active);
            tab.setTextColor(getColor(tab == active ? R.color.white : R.color.color2));
        }
    }

    @Override
    public void onClick(View v) {
        // The back button finishes the activity without setting a result.
        if (v == backButton55) finish();
        else if (v == sortLabel) {
            if (isLoading) return;
            // A second tap on the sort label closes the popup; otherwise the popup is created if
            // needed, shown below the root layout and the arrow turned up.
            if (filterPopup != null && filterPopup.isShowing()) {
                filterPopup.dismiss();
                sortLabel.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        getDrawable(R.drawable.ic_arrow_down), null);
            } else {
                if (filterPopup == null) filterPopup = new ExchangeTabPopup(this);
                // Turns the checked section into a 1-based row index, the same numbering
                // openTabSection uses. Example: with tabTwo checked, currentTab is 3.
                int currentTab = 1;
                if (tabOne.isChecked()) currentTab = 2;
                else if (tabTwo.isChecked()) currentTab = 3;
                else if (tabThree.isChecked()) currentTab = 4;
                filterPopup.setRowsVisible(currentTab);
                filterPopup.showBelow(rootLayout);
                sortLabel.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        getDrawable(R.drawable.ic_arrow_up), null);
            }
        } else if (v == tabAll) {
            // Each section tab returns at once when already checked, so a repeated tap keeps the
            // current sub-tab and fragment.
            if (tabAll.isChecked()) return;
            highlightTab(tabAll);
            optionsLayout.setVisibility(View.VISIBLE);
            optionTabs.setVisibility(View.GONE);
            subTabs.setVisibility(View.GONE);
            bottomBar.setVisibility(View.GONE);
            mainTabs.setVisibility(View.VISIBLE);
            mainTabs.selectTab(mainTabs.getTabAt(0), true);
            switchFragment(swapFragment);
        } else if (v == tabOne) {
            if (tabOne.isChecked()) return;
            highlightTab(tabOne);
            optionsLayout.setVisibility(View.VISIBLE);
            optionTabs.setVisibility(View.GONE);
            mainTabs.setVisibility(View.GONE);
            bottomBar.setVisibility(View.GONE);
            subTabs.setVisibility(View.VISIBLE);
            subTabs.selectTab(subTabs.getTabAt(0), true);
            switchFragment(pairFragment);
        } else if (v == tabTwo) {
            if (tabTwo.isChecked()) return;
            highlightTab(tabTwo);
            mainTabs.setVisibility(View.GONE);
            subTabs.setVisibility(View.GONE);
            bottomBar.setVisibility(View.GONE);
            optionTabs.setVisibility(View.VISIBLE);
            optionTabs.selectTab(optionTabs.getTabAt(0), true);
            switchFragment(optionSwapFragment);
        } else if (v == tabThree) {
            if (tabThree.isChecked()) return;
            highlightTab(tabThree);
            optionsLayout.setVisibility(View.VISIBLE);
            mainTabs.setVisibility(View.GONE);
            subTabs.setVisibility(View.GONE);
            optionTabs.setVisibility(View.GONE);
            bottomBar.setVisibility(View.VISIBLE);
            switchFragment(otherFragment);
        } else if (v == bottomBar) {
            // The count popup is shown first and then given the current pool count and the three
            // sort settings.
            if (sortPopup == null) sortPopup = new CountsPopup(this);
            sortPopup.show(rootLayout);
            sortPopup.setCounts(poolCount, sortOrder, sortBy, sortDirection);
        }
    }

    /**
     * Called from outside this class: loading shows the general pool title with no arrow and
     * blocks the sort popup, and otherwise the title comes from titleFor with the down arrow.
     */
    public void updateSortLabel(int title, boolean loading) {
        isLoading = loading;
        if (isLoading) {
            sortLabel.setText(getString(R.string.pool_tab));
            sortLabel.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        } else {
            sortLabel.setText(titleFor(title));
            sortLabel.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    getDrawable(R.drawable.ic_arrow_down), null);
        }
    }

    /**
     * Does nothing while either emptyLayout or recyclerView is null; otherwise exactly one of the
     * two is visible.
     */
    public void setEmptyState(boolean empty) {
        if (emptyLayout == null || recyclerView == null) return;
        emptyLayout.setVisibility(empty ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
    }
}
