/*
 * Shows a paged, filterable list of escrows. A list fragment is attached into a container, and
 * each change of role, tab or status goes through one request method. That method builds query
 * parameters and subscribes to the escrow-list API on an IO thread, delivering results on the main
 * thread. The fields roleFilter, tabIndex and statusFilter together describe the current query,
 * and the click handler, the options popup and the touch handler all share them. Views are looked
 * up in onCreate2 and listeners are wired in onRestoreState, so onCreate2 must run first; initData
 * then attaches the fragment and issues the first load with no status filter.
 */
package com.valnonix.chainge.android.activity;

import app.trade.EscrowListFragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentTransaction;

import com.valnonix.chainge.android.api.ApiService;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;
import app.callback2.ApiSubscriber;
import app.popup.OptionsPopup;
import strings.AppStringDecoder;
import app.ui.ChainConfig;
import app.util.AppUtils;
import com.valnonix.chainge.android.FusionApplication;
import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.entity.EscrowData;
import com.valnonix.chainge.android.entity.EscrowDetailModel;
import com.google.android.material.appbar.AppBarLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import app.callback2.ApiClient;

/**
 * One onClick handles the back button, the filter anchors, the create button and the five tabs,
 * choosing the branch by comparing view identity.
 */
public class EscrowMainActivity extends FusionBaseActivity implements View.OnClickListener {

    private LinearLayout actionContainer;
    private LinearLayout createContainer;
    private OptionsPopup filterPopup;
    TextView filterView;
    private boolean isSellerTab;
    private ImageView escrowIcon;
    private TextView tabActive;
    private TextView tabCompleted;
    private TextView tabPending;
    private TextView escrowInfo;
    HorizontalScrollView tabClosed;
    private TextView tabDisputed;
    private ImageView backButton50;
    private NestedScrollView scrollView;
    private TextView emptyText;
    AppBarLayout appBar;
    /**
     * Offsets handed to the popup just before it is shown under its anchor view.
     */
    private int popupYOffset;
    private int popupXOffset;
    /**
     * True when the popup was opened from actionContainer; in that case the filter icon is cleared
     * instead of drawn.
     */
    private boolean isBuyerTab;

    /**
     * Both this and isRefreshEnabled must be true for a pull-down in onSwipeTouch to trigger a
     * reload.
     */
    boolean isFirstLoad = true;
    boolean isRefreshEnabled = true;
    ChainConfig presenter;
    /**
     * Sent as the section parameter: 0 to 4 for tabDisputed, tabCompleted, tabActive, tabPending
     * and escrowInfo, in that order.
     */
    int tabIndex;
    /**
     * Role sent to the API: 1 by default and after menu item 1, 0 after menu item 2.
     */
    int roleFilter = 1;
    /**
     * -1 means the request carries no status parameter.
     */
    int statusFilter = -1;
    View selectedTabView;
    private float touchStartY;
    boolean isLightTheme;
    boolean isExpanded;

    List<EscrowDetailModel> escrowList;

    /**
     * Adds the fragment only if it is not already added, then calls show every time so a hidden
     * fragment becomes visible again. Nothing happens when the fragment is null or detached.
     */
    private void bindEscrowInfo(ChainConfig escrowInfoFragment) {
        hideKeyboard2();
        if (escrowInfoFragment != null && !escrowInfoFragment.isDetached()) {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            if (!escrowInfoFragment.isAdded()) {
                fragmentTransaction.add(R.id.infoCOntainer, escrowInfoFragment);
            }
            fragmentTransaction.show(escrowInfoFragment).commit();
        }
    }

    /**
     * Marks position 0 as selected: it gets the theme-dependent selected background and the other
     * four tabs turn transparent. Callers follow this with an update to tab 0, so the highlight
     * matches the query.
     */
    private void resetTabStyles() {
        tabDisputed.setBackgroundResource(isLightTheme ?
                R.drawable.border_selected_tab :
                R.drawable.bkg_indicator_with_border);
        tabCompleted.setBackgroundColor(getColor(R.color.colorTransparent));
        tabActive.setBackgroundColor(getColor(R.color.colorTransparent));
        tabPending.setBackgroundColor(getColor(R.color.colorTransparent));
        escrowInfo.setBackgroundColor(getColor(R.color.colorTransparent));

        selectedTabView = tabDisputed;
    }

    /**
     * Stores the filter before loading so that later reloads, such as the pull-down, reuse it. The
     * page size is fixed at 10.
     */
    private void updateFilter(int role, int tabPos, int status) {
        roleFilter = role;
        statusFilter = status;
        tabIndex = tabPos;

        loadEscrowList(false, roleFilter, tabIndex, 10, statusFilter);
    }

    /**
     * Returns false so the scroll view still receives and scrolls with every event; this method
     * only watches it.
     */
    private boolean onSwipeTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchStartY = event.getY();
                break;

            case MotionEvent.ACTION_UP:
                if (isRefreshEnabled && isFirstLoad) {
                    // Example: down at y=100 and up at y=180 gives 80, which is above 50, so the
                    // list reloads. An upward drag gives a negative value and does nothing.
                    float deltaY = event.getY() - touchStartY;

                    // A downward drag of more than 50px reloads the list without a status filter
                    if (deltaY > 50f) {
                        statusFilter = -1;
                        loadEscrowList(false, roleFilter, tabIndex, 10, statusFilter);
                    }
                }
                break;
        }
        return false;
    }

    /**
     * Item 1 selects role 1 and item 2 selects role 0; each resets to the first tab with no
     * status. Item 3 opens the stats screen without reloading. Any id, known or not, expands the
     * app bar with animation.
     */
    private void onMenuItemSelected(int itemId) {
        if (itemId == 1) {
            isSellerTab = false;
            resetTabStyles();

            emptyText.setText(getString(R.string.empty_state_buyer_escrow));
            updateFilter(1, 0, -1);
        } else if (itemId == 2) {
            isSellerTab = true;
            resetTabStyles();

            emptyText.setText(getString(R.string.empty_state_seller_escrow));
            updateFilter(0, 0, -1);
        } else if (itemId == 3) {
            openActivity(EscrowStatsActivity.class);
        }

        appBar.setExpanded(true, true);
    }

    /**
     * Page size, section and role are always sent. Progress is shown before the request, and the
     * EscrowListCallback receives isAvatarClicked. subscribeOn and observeOn run the call on the
     * IO scheduler and deliver the callback on the main thread.
     */
    public void loadEscrowList(boolean isAvatarClicked, int roleFiter, int escrowSection, int pageSize, int statusFilter) {
        showProgress(this);

        Map<String, Object> queryParams = new HashMap<>();
        queryParams.put(AppStringDecoder.decode(-74734453540045L), pageSize);
        queryParams.put(AppStringDecoder.decode(-74773108245709L), escrowSection);
        queryParams.put(AppStringDecoder.decode(-74837532755149L), roleFiter);
        // Example: a status of -1 gives a three-entry map, while a value such as 2 adds a fourth
        // entry.
        if (statusFilter != -1) {
            queryParams.put(AppStringDecoder.decode(-74871892493517L), statusFilter);
        }

        ApiSubscriber<EscrowData> subscriber = new ApiSubscriber<>(this);
        subscriber.setCallback(new EscrowListCallback(this, isAvatarClicked));
        subscriber.setType(EscrowData.class);

        ApiClient.getInstance(this)
                .create(ApiService.class)
                .getEscrowList(queryParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    @Override
    public void onCreate2(Bundle savedInstanceState) {
        dismissProgress();
        AppUtils.setStatusBarColor(this, R.color.colorSecondary, true);

        backButton50 = findViewById(R.id.backButton);
        filterView = findViewById(R.id.tabSellerOnly);
        createContainer = findViewById(R.id.actionContainer);
        appBar = findViewById(R.id.topBar);
        actionContainer = findViewById(R.id.tabPending);
        emptyText = findViewById(R.id.escrowEmptyText);
        escrowIcon = findViewById(R.id.buyerProfileImg);
        tabClosed = findViewById(R.id.tabClosedContainer);
        tabDisputed = findViewById(R.id.tabClosedOnly);
        tabCompleted = findViewById(R.id.tabBuyerOnly);
        tabActive = findViewById(R.id.tabAll);
        tabPending = findViewById(R.id.tabOngoing);
        escrowInfo = findViewById(R.id.escrowInfoDetails);
        scrollView = findViewById(R.id.wholeScrollView);

        presenter = new EscrowListFragment();

        filterPopup = new OptionsPopup(EscrowMainActivity.this);
    }

    @Override
    public void onLayoutReady() {
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void onRestoreState(Bundle savedInstanceState) {
        backButton50.setOnClickListener(this);
        createContainer.setOnClickListener(this);
        filterView.setOnClickListener(this);
        actionContainer.setOnClickListener(this);
        tabDisputed.setOnClickListener(this);
        tabCompleted.setOnClickListener(this);
        tabActive.setOnClickListener(this);
        tabPending.setOnClickListener(this);
        escrowInfo.setOnClickListener(this);

        appBar.addOnOffsetChangedListener(new EscrowAppBarListener(EscrowMainActivity.this));
        filterPopup.setOnDismissListener(() -> {
            resetFilterIcon();
        });
        filterPopup.setListener((id) -> onMenuItemSelected(id));
        scrollView.setOnScrollChangeListener(new EscrowScrollListener(EscrowMainActivity.this));
        scrollView.setOnTouchListener((v, e) -> onSwipeTouch(v, e));
    }

    @Override
    public void initData(Bundle currentBundleState) {
        bindEscrowInfo(presenter);
        selectedTabView = tabDisputed;
        loadEscrowList(false, roleFilter, tabIndex, 10, -1);
    }

    @Override
    public void onClick(View v) {
        if (v == backButton50) {
            finish();
        } else if (v == filterView || v == actionContainer) {
            // In light theme the filter text does not open the popup, but actionContainer still
            // does.
            if (v == filterView && isLightTheme) {
                return;
            }

            isBuyerTab = v == filterView ? false : true;

            // A second click while the popup is showing closes it, so each anchor works as a
            // toggle.
            if (filterPopup != null && filterPopup.isShowing()) {
                filterPopup.dismiss();
                // Reset Filter Icon to the Idle State
                filterView.setCompoundDrawablesWithIntrinsicBounds(null, null, isBuyerTab ?
                        null : getDrawable(R.drawable.ic_menu_filter), null);
            } else {
                if (filterPopup == null) {
                    filterPopup = new OptionsPopup(EscrowMainActivity.this);
                }

                // Reset Filter Icon to be Selected State
                filterPopup.onPositionChanged(popupYOffset, popupXOffset);
                // The icon switches to its selected drawable only for the filterView anchor; for
                // actionContainer the end drawable is removed.
                filterPopup.showBelow(v);
                filterView.setCompoundDrawablesWithIntrinsicBounds(null, null, isBuyerTab ?
                        null : getDrawable(R.drawable.ic_menu_filter_sel), null);
            }
        } else if (v == createContainer) {
            openCreateEscrow();
        } else if (v == tabDisputed) {
            // Tab 0 reuses resetTabStyles, then keeps the role and clears the status.
            resetTabStyles();
            updateFilter(roleFilter, 0, -1);
        } else if (v == tabCompleted) {
            // Uses the same highlight pattern as resetTabStyles, but for position 1; the role is
            // kept and the status reset to -1.
            tabCompleted.setBackgroundResource(isLightTheme ?
                    R.drawable.border_selected_tab :
                    R.drawable.bkg_indicator_with_border);

            tabDisputed.setBackgroundColor(getColor(R.color.colorTransparent));
            tabActive.setBackgroundColor(getColor(R.color.colorTransparent));
            tabPending.setBackgroundColor(getColor(R.color.colorTransparent));
            escrowInfo.setBackgroundColor(getColor(R.color.colorTransparent));

            selectedTabView = v;
            updateFilter(roleFilter, 1, -1);
        } else if (v == tabActive) {
            // Highlights position 2 and clears the other four tabs.
            tabActive.setBackgroundResource(isLightTheme ?
                    R.drawable.border_selected_tab :
                    R.drawable.bkg_indicator_with_border);

            tabDisputed.setBackgroundColor(getColor(R.color.colorTransparent));
            tabCompleted.setBackgroundColor(getColor(R.color.colorTransparent));
            tabPending.setBackgroundColor(getColor(R.color.colorTransparent));
            escrowInfo.setBackgroundColor(getColor(R.color.colorTransparent));

            selectedTabView = v;
            updateFilter(roleFilter, 2, -1);
        } else if (v == tabPending) {
            // Highlights position 3 and clears the other four tabs.
            tabPending.setBackgroundResource(isLightTheme ?
                    R.drawable.border_selected_tab :
                    R.drawable.bkg_indicator_with_border);

            tabDisputed.setBackgroundColor(getColor(R.color.colorTransparent));
            tabCompleted.setBackgroundColor(getColor(R.color.colorTransparent));
            tabActive.setBackgroundColor(getColor(R.color.colorTransparent));
            escrowInfo.setBackgroundColor(getColor(R.color.colorTransparent));

            selectedTabView = v;
            updateFilter(roleFilter, 3, -1);
        } else if (v == escrowInfo) {
            // Highlights position 4, the last section index sent to the API.
            escrowInfo.setBackgroundResource(isLightTheme ?
                    R.drawable.border_selected_tab :
                    R.drawable.bkg_indicator_with_border);

            tabDisputed.setBackgroundColor(getColor(R.color.colorTransparent));
            tabCompleted.setBackgroundColor(getColor(R.color.colorTransparent));
            tabActive.setBackgroundColor(getColor(R.color.colorTransparent));
            tabPending.setBackgroundColor(getColor(R.color.colorTransparent));

            selectedTabView = v;
            updateFilter(roleFilter, 4, -1);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the layout, which must happen before the findViewById calls in onCreate2, or every
        // lookup returns null.
        setContentView(R.layout.activity_escrow_main);
    }

    private void openCreateEscrow() {
        // Picks the first create screen from the application's isAlwaysEnabled flag.
        openActivity(FusionApplication.getInstance().isAlwaysEnabled() ?
                EscrowCreateFirstActivity.class :
                EscrowCreateStep1.class);
    }

    /**
     * Sets the same idle icon as the dismiss branch in onClick. When isBuyerTab is true, the end
     * drawable is removed.
     */
    private void resetFilterIcon() {
        filterView.setCompoundDrawablesWithIntrinsicBounds(null, null, isBuyerTab ?
                null : getDrawable(R.drawable.ic_menu_filter), null);
    }
}
