/*
 * Runs the exchange screen. It has one title bar, three alternative tab strips, a pools header and
 * a single container in which fragments are hidden and shown rather than replaced. onCreate2 finds
 * the views and builds the fragments and both popups, onRestoreState attaches listeners to them,
 * and initData reads the launch extras to pick the first page, so the latter two depend on
 * onCreate2 having run. switchPage and openTab turn a numeric position into which strips are
 * visible, which tab is selected and which fragment showFragment displays. setPools receives the
 * pool list and its views from outside and caches per-type counts that the counts popup and
 * applyPairFilter use.
 */
package com.valnonix.chainge.android.activity;

import com.valnonix.chainge.android.R;
import app.adapter.PoolsAdapter;
import app.popup.CountsPopup;
import app.popup.ExchangeTabPopup;
import strings.AppStringDecoder;
import app.trade.AddLiquidityFragment;
import app.trade.DexSwapFragment;
import app.trade.OptionSwapFragment;
import app.trade.OptionTradeFragment;
import app.trade.PoolsFragment;
import app.trade.DexOptionTradeFragment;
import app.trade.ExchangeFragment;
import app.trade.DexAddLiquidityFragment;
import app.trade.TokenPairLiquidityFragment;
import app.ui.BaseFragment;
import app.util.AppUtils;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.valnonix.chainge.android.entity.PoolsModel;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity is its own click listener, and onClick tells sources apart by comparing the view
 * against the stored fields, so each must be assigned before a click arrives.
 */
public class ExchangeActivity extends FusionBaseActivity implements View.OnClickListener {

    /**
     * Extras from the launching intent, or the bundle returned for request 1009; openTab hands it
     * to whichever fragment it is about to show.
     */
    private Bundle arguments;
    /**
     * Position read from arguments; only values above zero lead to openTab.
     */
    private int tabPosition;
    private ImageView backButton53;
    private ExchangeTabPopup optionsPopup;
    private TextView emptyText;
    private RelativeLayout popupAnchor;
    private LinearLayout poolsContentLayout;
    private TabLayout mainTabs;
    BaseFragment swapFragment;
    BaseFragment tradeFragment;
    BaseFragment poolsFragment;
    private BaseFragment optionSwapFragment;
    private LinearLayout rankLayout;
    /**
     * allPools is the list last passed to setPools, held by reference, while filteredPools is one
     * list reused by every filter, cleared and refilled each time.
     */
    private List<PoolsModel> allPools;
    private List<PoolsModel> filteredPools;
    private PoolsAdapter poolAdapter;
    private RecyclerView recyclerView;
    private LinearLayout emptyStateLayout;
    private ImageView poolIconView;
    private TextView poolCountText;
    private CountsPopup countsPopup;
    /**
     * Counts computed in setPools: type34Count merges pair types 3 and 4, and a pool of any other
     * type counts only toward totalCount.
     */
    private int totalCount;
    private int type1Count;
    private int type2Count;
    private int type34Count;
    private TabLayout subTabs;
    private TabLayout categoryTabs;
    private ImageView leaderboardButton;
    private View contentView2;
    private BaseFragment positionFragment;
    BaseFragment swapHistoryFragment;
    BaseFragment liquidityFragment;
    BaseFragment dexSwapFragment;
    BaseFragment spotFragment;
    private BaseFragment optionTradeFragment;
    BaseFragment addLiquidityFragment;
    Typeface typefaceRegular;
    Typeface typefaceBold;
    /**
     * The fragment now visible in the container, or null before the first showFragment call;
     * showFragment hides it when switching.
     */
    private BaseFragment currentFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exchange);
        setSwipeBackEnabled(false);
    }
    /**
     * Maps a page position to the header title; 1 and any unlisted value, including 0, fall to the
     * spot label, so showTabPositionWithTitle(1) titles the page as spot.
     */
    private String getTabTitle(int position) {
        switch (position) {
            case 2:
                return getString(R.string.label_futures);
            case 3:
                return getString(R.string.label_options);
            case 4:
                return getString(R.string.label_liquidity);
            case 5:
                return getString(R.string.margin_trading);
            default:
                return getString(R.string.label_spot);
        }
    }

    /**
     * Each branch shows one of the three tab strips or the pools header, hides the others, selects
     * the strip's first tab where there is one and shows that page's default fragment. Positions
     * outside 1 to 5 change nothing.
     */
    private void switchPage(int position) {
        if (position == 1) {
            poolsContentLayout.setVisibility(View.VISIBLE);
            contentView2.setVisibility(View.VISIBLE);
            categoryTabs.setVisibility(View.GONE);
            subTabs.setVisibility(View.GONE);
            rankLayout.setVisibility(View.GONE);
            mainTabs.setVisibility(View.VISIBLE);
            mainTabs.selectTab(mainTabs.getTabAt(0), true);
            leaderboardButton.setVisibility(View.GONE);
            showFragment(swapFragment);
        } else if(position == 2) {
            poolsContentLayout.setVisibility(View.VISIBLE);
            contentView2.setVisibility(View.VISIBLE);
            categoryTabs.setVisibility(View.GONE);
            mainTabs.setVisibility(View.GONE);
            rankLayout.setVisibility(View.GONE);
            subTabs.setVisibility(View.VISIBLE);
            subTabs.selectTab(subTabs.getTabAt(0), true);
            leaderboardButton.setVisibility(View.GONE);
            showFragment(spotFragment);
        } else if(position == 3) {
            poolsContentLayout.setVisibility(View.VISIBLE);
            contentView2.setVisibility(View.VISIBLE);
            mainTabs.setVisibility(View.GONE);
            subTabs.setVisibility(View.GONE);
            rankLayout.setVisibility(View.GONE);
            categoryTabs.setVisibility(View.VISIBLE);
            categoryTabs.selectTab(categoryTabs.getTabAt(0), true);
            leaderboardButton.setVisibility(View.GONE);
            showFragment(poolsFragment);
        } else if(position == 4) {
            poolsContentLayout.setVisibility(View.VISIBLE);
            contentView2.setVisibility(View.VISIBLE);
            mainTabs.setVisibility(View.GONE);
            subTabs.setVisibility(View.GONE);
            categoryTabs.setVisibility(View.GONE);
            rankLayout.setVisibility(View.VISIBLE);
            leaderboardButton.setVisibility(View.GONE);
            showFragment(positionFragment);
        } else if(position == 5) {
            // Position 5 hides the whole tab area and the title divider and reveals the
            // leaderboard button; it leaves each strip's own visibility as it was.
            poolsContentLayout.setVisibility(View.GONE);
            contentView2.setVisibility(View.GONE);
            leaderboardButton.setVisibility(View.VISIBLE);
            showFragment(optionTradeFragment);
        }
    }

    /**
     * Fragments stay alive and are hidden rather than removed, so each keeps its state across tab
     * switches. A null or detached fragment, or the one already current, changes nothing;
     * otherwise one transaction adds it if needed, hides the previous one, shows it and commits.
     * The keyboard is hidden on every call, even when nothing switches.
     */
    final void showFragment(BaseFragment fragment) {
        hideKeyboard();
        if (fragment != null && !fragment.isDetached()) {
            if (currentFragment != fragment) {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                // Add the fragment to the container only the first time it is shown
                if (!fragment.isAdded()) {
                    transaction.add(R.id.tab_fragment, fragment);
                }
                BaseFragment previous = currentFragment;
                if (previous != null) {
                    transaction.hide(previous);
                }
                transaction.show(fragment).commit();
                // Recorded right after commit, which runs asynchronously, so the field can be
                // ahead of what is on screen for a moment.
                currentFragment = fragment;
            }
        }
    }
    /**
     * Positions 1 to 9 come from extras or an activity result, and each branch hands arguments to
     * its target fragment before showing it. For example, position 7 applies them to
     * addLiquidityFragment, shows the category strip with tab 1 selected and sets the options
     * title. Position 8 shows the pools header without applying arguments, and values outside 1 to
     * 9 do nothing.
     */
    private void openTab(int position) {
        // Position 9 is left out because switchPage(5) sets these same views the opposite way.
        if (position >= 1 && position <= 8) {
            poolsContentLayout.setVisibility(View.VISIBLE);
            contentView2.setVisibility(View.VISIBLE);
            leaderboardButton.setVisibility(View.GONE);
        }
        if (position == 1) {
            tradeFragment.applyArguments(arguments);
            categoryTabs.setVisibility(View.GONE);
            subTabs.setVisibility(View.GONE);
            rankLayout.setVisibility(View.GONE);
            mainTabs.setVisibility(View.VISIBLE);
            // Index 1 is the second main tab, the one that matches tradeFragment.
            mainTabs.selectTab(mainTabs.getTabAt(1), true);
            showFragment(tradeFragment);

        } else if (position == 2) {
            swapHistoryFragment.applyArguments(arguments);
            categoryTabs.setVisibility(View.GONE);
            mainTabs.setVisibility(View.GONE);
            rankLayout.setVisibility(View.GONE);
            subTabs.setVisibility(View.VISIBLE);
            subTabs.selectTab(subTabs.getTabAt(2), true);
            showFragment(swapHistoryFragment);
            emptyText.setText(getTabTitle(2));
        } else if (position == 3) {
            dexSwapFragment.applyArguments(arguments);
            categoryTabs.setVisibility(View.GONE);
            mainTabs.setVisibility(View.GONE);
            rankLayout.setVisibility(View.GONE);
            subTabs.setVisibility(View.VISIBLE);
            subTabs.selectTab(subTabs.getTabAt(1), true);
            showFragment(dexSwapFragment);
            emptyText.setText(getTabTitle(2));
        } else if (position == 4) {
            spotFragment.applyArguments(arguments);
            // switchPage(2) shows spotFragment, which has just received the arguments here.
            switchPage(2);
            emptyText.setText(getTabTitle(2));
        } else if (position == 5) {
            poolsFragment.applyArguments(arguments);
            switchPage(3);
            emptyText.setText(getTabTitle(3));
        } else if (position == 6) {
            liquidityFragment.applyArguments(arguments);
            subTabs.setVisibility(View.GONE);
            mainTabs.setVisibility(View.GONE);
            rankLayout.setVisibility(View.GONE);
            categoryTabs.setVisibility(View.VISIBLE);
            categoryTabs.selectTab(categoryTabs.getTabAt(2), true);
            showFragment(liquidityFragment);
            emptyText.setText(getTabTitle(3));
        } else if (position == 7) {
            addLiquidityFragment.applyArguments(arguments);
            subTabs.setVisibility(View.GONE);
            mainTabs.setVisibility(View.GONE);
            rankLayout.setVisibility(View.GONE);
            categoryTabs.setVisibility(View.VISIBLE);
            categoryTabs.selectTab(categoryTabs.getTabAt(1), true);
            showFragment(addLiquidityFragment);
            emptyText.setText(getTabTitle(3));
        } else if (position == 8) {
            mainTabs.setVisibility(View.GONE);
            subTabs.setVisibility(View.GONE);
            categoryTabs.setVisibility(View.GONE);
            rankLayout.setVisibility(View.VISIBLE);
            showFragment(positionFragment);
            emptyText.setText(getTabTitle(4));
        } else if (position == 9) {
            optionTradeFragment.applyArguments(arguments);
            switchPage(5);

            emptyText.setText(getTabTitle(5));
        }
    }

    /**
     * Used by the options popup's listener; the chosen position goes straight to switchPage, so it
     * shares that method's range of 1 to 5.
     */
    private void showTabPositionWithTitle(int position) {
        switchPage(position);
        emptyText.setText(getTabTitle(position));
    }


    /**
     * Filters the pools by the pair type chosen in the counts popup and updates the icon, caption
     * and empty state. It does nothing until setPools has supplied an adapter. For example, with
     * pools of types 1, 3, 4 and 2, pairType 3 keeps the type 3 and type 4 pools, sets the options
     * icon and a caption with count 2, and hides the empty view.
     */
    private void applyPairFilter(int pairType) {
        if (poolAdapter == null) return;

        int inputIcon = R.drawable.ic_pool_type_all; // All

        // Type 0 shows allPools directly and takes totalCount from setPools instead of counting
        // again.
        if (pairType == 0) { // All
            poolAdapter.setPools(allPools);
            poolIconView.setImageResource(R.drawable.ic_pool_type_all);
            poolCountText.setText(getString(R.string.all_your_pools, String.valueOf(totalCount)));
            setEmptyState(totalCount < 1);
            return;
        }

        // The same list instance is reused, and clearing it before refilling stops results from
        // earlier filters piling up.
        if (filteredPools == null) {
            filteredPools = new ArrayList<>();
        } else {
            filteredPools.clear();
        }

        // A negative pairType only empties filteredPools and leaves the adapter and the header as
        // they were.
        if (pairType > 0) {
            for (PoolsModel models : allPools) {
                // Pair type 3 also includes pools of type 4
                if (models.getPairType() == pairType || (pairType == 3 && models.getPairType() == 4)) {
                    filteredPools.add(models);
                }
            }
            if (pairType == 1) {
                inputIcon = R.drawable.ic_pool_type_1;
            } else if (pairType == 2) {
                inputIcon = R.drawable.ic_pool_type_2;
            } else if (pairType == 3) {
                inputIcon = R.drawable.ic_pool_type_3;
            }

            String filterText;
            if (pairType == 1) {

                filterText = getString(R.string.spot_your_pools, String.valueOf(filteredPools.size()));
            } else if (pairType == 2) {
                filterText = getString(R.string.futures_your_pools, String.valueOf(filteredPools.size()));
            } else if (pairType == 3) {
                filterText = getString(R.string.options_your_pools, String.valueOf(filteredPools.size()));
            } else {
                filterText = getString(R.string.all_your_pools, String.valueOf(filteredPools.size()));
            }
            poolIconView.setImageResource(inputIcon);
            poolCountText.setText(filterText);
            poolAdapter.setPools(filteredPools);
            setEmptyState(filteredPools.size() < 1);
        }
    }
    /**
     * Shows one of the empty layout and the list and hides the other; before setPools supplies
     * both views it does nothing.
     */
    public void setEmptyState(boolean show) {

        if (emptyStateLayout != null && recyclerView != null) {

            emptyStateLayout.setVisibility(show ? View.VISIBLE : View.GONE);

            recyclerView.setVisibility(show ? View.GONE : View.VISIBLE);

        }

    }
    /**
     * Jumps to the liquidity tab of the category strip with new arguments; it changes no strip
     * visibility itself.
     */
    public void restoreTabState(Bundle args) {

        liquidityFragment.applyArguments(args);
        categoryTabs.selectTab(categoryTabs.getTabAt(2), true);

        showFragment(liquidityFragment);
    }
    /**
     * Caches the adapter and views for later filtering and recounts the per-type totals; it
     * neither fills the adapter nor calls setEmptyState. For example, types 1, 1, 3, 4 and 5 give
     * totalCount 5, type1Count 2, type2Count 0 and type34Count 2, and the type 5 pool appears only
     * in the total.
     */
    public void setPools(List<PoolsModel> pools, PoolsAdapter publicPoolAdapterAdapter, RecyclerView recyclerView, LinearLayout emptyStateLayout) {
        this.poolAdapter = publicPoolAdapterAdapter;
        this.recyclerView = recyclerView;
        this.emptyStateLayout = emptyStateLayout;
        allPools = pools;
        // The counts are zeroed first so that a second call never adds onto the previous list's
        // totals.
        type34Count = 0;
        type2Count = 0;
        type1Count = 0;
        totalCount = 0;

        poolIconView.setImageResource(R.drawable.ic_pool_type_all); // icon "All"

        // A null or empty list leaves every count at zero and marks the pools header as not
        // clickable.
        if (pools != null && pools.size() > 0) {
            poolCountText.setText(getString(R.string.all_your_pools, String.valueOf(pools.size())));
            // Enabled again here because an earlier call with no pools may have disabled it.
            rankLayout.setClickable(true);
            totalCount = pools.size();

            // Spočítej jednotlivé typy

            for (PoolsModel pool : pools) {
                if (pool.getPairType() == 1) {
                    type1Count++;
                } else if (pool.getPairType() == 2) {
                    type2Count++;
                } else if (pool.getPairType() == 3 || pool.getPairType() == 4) {
                    type34Count++;
                }
            }

        } else {


            poolCountText.setText(getString(R.string.all_your_pools, AppStringDecoder.decode(-77122455356621L)));
            rankLayout.setClickable(false);

        }

    }
    /**
     * Builds every fragment up front, although each is added to the container only when first
     * shown. The tabs are added before any tab listener exists, so the initial selection on
     * mainTabs triggers no page switch.
     */
    @Override
    public void onCreate2(Bundle savedInstanceState) {
        dismissProgress();
        AppUtils.setStatusBarColor(this, R.color.white, true);
        typefaceRegular = Typeface.createFromAsset(getAssets(), AppStringDecoder.decode(-76894822089933L));
        typefaceBold = Typeface.createFromAsset(getAssets(), AppStringDecoder.decode(-76989311370445L));

        popupAnchor = (RelativeLayout) findViewById(R.id.relative_title);
        contentView2 = findViewById(R.id.view_title_line);
        backButton53 = (ImageView) findViewById(R.id.btn_back);
        emptyText = (TextView) findViewById(R.id.tv_title);
        poolsContentLayout = (LinearLayout) findViewById(R.id.layout_tabs_view);


        // poolsFragment is later set to this same instance, so both fields refer to one fragment.
        optionSwapFragment = new OptionSwapFragment();

        mainTabs = (TabLayout) findViewById(R.id.table_title_spot);
        swapFragment = new ExchangeFragment();
        tradeFragment = new TokenPairLiquidityFragment();
        // Tab order fixes the indices used in switchPage and openTab. mainTabs: 0 swap, 1 trade.
        // subTabs: 0 spot, 1 dex swap, 2 swap history. categoryTabs: 0 buy options, 1 sell options, 2
        // liquidity.
        mainTabs.addTab(createTabFromRes(mainTabs, R.string.tradeBridge, 0), true);
        mainTabs.addTab(createTabFromRes(mainTabs, R.string.add_liquidity, 0), false);

        subTabs = (TabLayout) findViewById(R.id.table_title_futures);
        spotFragment = new DexOptionTradeFragment();
        dexSwapFragment = new DexSwapFragment();

        swapHistoryFragment = new DexAddLiquidityFragment();
        subTabs.addTab(createTabFromRes(subTabs, R.string.buy, 0), false);
        subTabs.addTab(createTabFromRes(subTabs, R.string.liquidate, 0), false);
        subTabs.addTab(createTabFromRes(subTabs, R.string.add_liquidity, 0), false);

        categoryTabs = (TabLayout) findViewById(R.id.table_title_options);
        poolsFragment = optionSwapFragment;
        // addLiquidityFragment and optionTradeFragment are two separate instances of one class, so
        // category tab 1 and page 5 keep independent state.
        addLiquidityFragment = new OptionTradeFragment();
        liquidityFragment = new AddLiquidityFragment();
        categoryTabs.addTab(createTabFromRes(categoryTabs, R.string.buy_options, 0), false);
        categoryTabs.addTab(createTabFromRes(categoryTabs, R.string.sell_options, 0), false);
        categoryTabs.addTab(createTabFromRes(categoryTabs, R.string.add_liquidity, 0), false);

        rankLayout = (LinearLayout) findViewById(R.id.table_title_pools);
        poolIconView = (ImageView) findViewById(R.id.img_all_pools);
        poolCountText = (TextView) findViewById(R.id.tv_pools_count);
        leaderboardButton = (ImageView) findViewById(R.id.img_leaderboard);

        positionFragment = new PoolsFragment();
        optionTradeFragment = new OptionTradeFragment();
        optionsPopup = new ExchangeTabPopup(this);
        countsPopup = new CountsPopup(this);

    }

    /**
     * Attaches listeners to the views and popups created in onCreate2, which must already have run
     * or these calls hit null fields. In Android, setting a click listener also makes a view
     * clickable, so this can undo setClickable(false) from an earlier setPools.
     */
    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        backButton53.setOnClickListener(this);
        emptyText.setOnClickListener(this);
        rankLayout.setOnClickListener(this);
        leaderboardButton.setOnClickListener(this);



        // Hlavní TabLayout
        mainTabs.addOnTabSelectedListener(new ExchangeMainTabListener(this));

        // Sub TabLayout
        subTabs.addOnTabSelectedListener(new ExchangeSubTabListener(this));

        // Category TabLayout
        categoryTabs.addOnTabSelectedListener(new ExchangeCategoryTabListener(this));

        // Puts back the down arrow however the popup closes, not only when the title is tapped
        // again.
        optionsPopup.setOnDismissListener(() -> {
            resetFilterIcon();
        });

        optionsPopup.setListener(position -> {
            showTabPositionWithTitle(position);
        });


        countsPopup.setListener(pairType -> {
            applyPairFilter(pairType); // pairType 0 shows all pools
        });

    }
    /**
     * The same drawable swap as in onClick's dismiss branch, used here when the popup is dismissed
     * in some other way.
     */
    private void resetFilterIcon() {
        emptyText.setCompoundDrawablesWithIntrinsicBounds(null, null, getDrawable(R.drawable.ic_arrow_drop_down), null);
    }
    @Override
    public void initData(Bundle savedInstanceState) {
        // A positive tab position routes through openTab. Zero, a missing key or no extras at all
        // leave the first main tab selected and show swapFragment. Only when extras exist do the
        // swap and trade fragments receive them.
        arguments = getExtrasBundle();
        if (arguments != null) {
            tabPosition = arguments.getInt(AppStringDecoder.decode(-77088095618253L),0);
            if (tabPosition>0) {
                openTab(tabPosition);
            } else {
                swapFragment.applyArguments(arguments);
                tradeFragment.applyArguments(arguments);
                mainTabs.selectTab(mainTabs.getTabAt(0), true);
                showFragment(swapFragment);
            }
        } else {
            mainTabs.selectTab(mainTabs.getTabAt(0), true);
            showFragment(swapFragment);
        }
    }


    /**
     * Handles only request 1009 with RESULT_OK and a non-null intent. The returned bundle replaces
     * arguments, so later openTab calls hand this bundle to fragments; a zero or missing position
     * leaves the current page unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK && data != null) {
            if (requestCode == 1009) {
                arguments = data.getBundleExtra(AppStringDecoder.decode(-77131045291213L));
                if (arguments != null) {
                    tabPosition = arguments.getInt(AppStringDecoder.decode(-77208354702541L),0);
                    if (tabPosition > 0) {
                        openTab(tabPosition);
                    }
                }
            }
        }
    }
    @Override
    public void onClick(View v) {
        // Tapping the title toggles the tab popup and flips the arrow to match its state.
        if (v == backButton53) {
            finish();
        } else if (v == emptyText) {
            PopupWindow popupWindow = optionsPopup;
            if (popupWindow != null && popupWindow.isShowing()) {
                optionsPopup.dismiss();
                emptyText.setCompoundDrawablesWithIntrinsicBounds(null, null, getDrawable(R.drawable.ic_arrow_drop_down), null);
            } else {
                if (optionsPopup == null) {
                    optionsPopup = new ExchangeTabPopup(this);
                }
                optionsPopup.showBelow(popupAnchor);
                emptyText.setCompoundDrawablesWithIntrinsicBounds(null, null, getDrawable(R.drawable.ic_arrow_drop_up), null);
            }
        }else if( v == rankLayout){
            // The counts are set after the popup is shown, using the values setPools last
            // computed.
            countsPopup.show(rankLayout);
            countsPopup.setCounts(totalCount, type1Count, type2Count, type34Count);
        }else if(v == leaderboardButton) {
            openActivity(GmxLeaderboardActivity.class);
        }
    }

    /**
     * Marks the swap fragment as paused before the base teardown runs; the cast relies on
     * swapFragment still being the ExchangeFragment built in onCreate2.
     */
    @Override
    protected void onDestroy() {
        ((ExchangeFragment)swapFragment).setFragmentPaused(true);
        super.onDestroy();
    }
}
