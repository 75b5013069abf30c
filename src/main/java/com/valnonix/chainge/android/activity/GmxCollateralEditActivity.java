/*
 * Hosts two fragments behind a two-tab bar and switches between them by hiding and showing them in
 * one container instead of replacing them. onCreate2 creates both fragments and the tabs. initData
 * passes the intent's extra bundle to both fragments through setSignedFlag and then shows the
 * tab-0 fragment. The tab listener maps position 0 to secondTabFragment and position 1 to
 * firstTabFragment, and currentFragment tracks which one is visible.
 */
package com.valnonix.chainge.android.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentTransaction;

import app.trade.PositionDetailFragment;
import app.trade.RemoveCollateralFragment;
import app.ui.ChainConfig;
import app.util.AppUtils;

import com.valnonix.chainge.android.R;
import com.google.android.material.tabs.TabLayout;

public class GmxCollateralEditActivity extends FusionBaseActivity
        implements View.OnClickListener {

    private TabLayout tabLayout;
    private LinearLayout backLayout;

    ChainConfig secondTabFragment;
    ChainConfig firstTabFragment;

    /**
     * Null until the first switchFragment call, so the first switch has nothing to hide.
     */
    private ChainConfig currentFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gmx_edit_collateral);
    }

    @Override
    public void onCreate2(Bundle savedInstanceState) {
        dismissProgress();
        AppUtils.setStatusBarColor(this, R.color.fuse_primary, true);

        backLayout = findViewById(R.id.main_back);
        tabLayout = findViewById(R.id.main_nav_tab);

        // Tab 0 shows secondTabFragment (PositionDetailFragment) and tab 1 shows firstTabFragment
        // (RemoveCollateralFragment).
        secondTabFragment = new PositionDetailFragment();
        firstTabFragment = new RemoveCollateralFragment();
        // Tab 0 is added as selected, but the visible fragment is still set by the explicit
        // switchFragment call in initData.
        tabLayout.addTab(createTabFromRes(tabLayout, R.string.str_deposit_tab, 0), true);
        tabLayout.addTab(createTabFromRes(tabLayout, R.string.str_add_minus, 0), false);
    }

    /**
     * Adds dst to pager_content only on its first use, hides the current fragment, shows dst, and
     * commits. Nothing happens when dst is null, detached, or already shown. Fragments are hidden
     * rather than removed, so each one keeps its views and state across tab switches.
     */
    final void switchFragment(ChainConfig dst) {
        hideKeyboard2();
        if (dst != null) {
            if (!dst.isDetached() && currentFragment != dst) {
                final FragmentTransaction fragmentTransaction = getSupportFragmentManager()
                        .beginTransaction();
                if (!dst.isAdded()) {
                    fragmentTransaction.add(R.id.pager_content, dst);
                }
                if (currentFragment != null) {
                    fragmentTransaction.hide(currentFragment);
                }
                fragmentTransaction.show(dst)
                        .commit();
                currentFragment = dst;
            }
        }
    }

    @Override
    public void onRestoreState(Bundle bundle) {
        backLayout.setOnClickListener(this);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Only positions 0 and 1 exist; any other position would leave the current
                // fragment showing.
                if (tab.getPosition() == 0) {
                    switchFragment(secondTabFragment);

                } else if (tab.getPosition() == 1) {
                    switchFragment(firstTabFragment);
                }
            }
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    public void initData(Bundle savedState) {
        final Bundle bundle = getExtraBundle();
        // Both fragments receive the same extra bundle, passed through unchanged, before either
        // one is shown.
        secondTabFragment.setSignedFlag(bundle);
        firstTabFragment.setSignedFlag(bundle);
        // Makes the tab-0 fragment visible at start, matching the tab that was added as selected.
        switchFragment(secondTabFragment);
    }

    @Override
    public void onClick(View v) {
        if (v == backLayout) {
            finish();
        }
    }
}
