/*
 * Swaps the exchange screen's content fragment when a tab is picked, and restyles the tab labels.
 * Selecting position 0, 1 or 2 hands the matching fragment held by the activity to its
 * switchFragment; any other position only changes the typeface. Each tab must carry a custom view,
 * since its label is looked up from it.
 */
package com.valnonix.chainge.android.activity;

import com.valnonix.chainge.android.R;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

class ExchangeTabSelectedListener implements TabLayout.OnTabSelectedListener {
    final ExchangeOLDActivity activity;

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    ExchangeTabSelectedListener(ExchangeOLDActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        TextView textView = (TextView) tab.getCustomView().findViewById(R.id.tv_content);
        if (textView != null) {
            textView.setTypeface(this.activity.boldTypeface);
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        TextView textView = (TextView) tab.getCustomView().findViewById(R.id.tv_content);
        if (textView != null) {
            textView.setTypeface(this.activity.regularTypeface);
        }
        // Tab position maps to the activity's fragments in order; for example, position 1 shows
        // optionTradeFragment.
        switch (tab.getPosition()) {
            case 0:
                this.activity.switchFragment(this.activity.optionSwapFragment);
                return;
            case 1:
                this.activity.switchFragment(this.activity.optionTradeFragment);
                return;
            case 2:
                this.activity.switchFragment(this.activity.addLiquidityFragment);
                return;
            default:
                return;
        }
    }
}
