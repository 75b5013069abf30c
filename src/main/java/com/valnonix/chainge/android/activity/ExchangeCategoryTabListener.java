/*
 * Keeps the exchange screen's tab bar and content in step. The selected tab's title turns bold and
 * its position picks which of three fragments the activity shows, while the tab being left goes
 * back to the regular typeface.
 */
package com.valnonix.chainge.android.activity;

import android.widget.TextView;

import com.valnonix.chainge.android.R;
import com.google.android.material.tabs.TabLayout;

/**
 * ExchangeCategoryTabListener：Tab切换事件监听器
 */
class ExchangeCategoryTabListener implements TabLayout.OnTabSelectedListener {

    final ExchangeActivity activity;

    ExchangeCategoryTabListener(ExchangeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // getCustomView() is used without a null check, so every tab needs a custom view; only the
        // title_text lookup inside it is checked.
        TextView textView = tab.getCustomView().findViewById(R.id.title_text);
        if (textView != null) {
            textView.setTypeface(activity.typefaceBold);
        }

        // Positions 0, 1 and 2 map to pools, add-liquidity and liquidity; any other position
        // leaves the current fragment showing.
        switch (tab.getPosition()) {
            case 0:
                activity.showFragment(activity.poolsFragment);
                break;
            case 1:
                activity.showFragment(activity.addLiquidityFragment);
                break;
            case 2:
                activity.showFragment(activity.liquidityFragment);
                break;
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        TextView textView = tab.getCustomView().findViewById(R.id.title_text);
        if (textView != null) {
            textView.setTypeface(activity.typefaceRegular);
        }
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
