/*
 * Drives the three filter tabs of OrderFiltersActivity. Selecting a tab changes its title typeface
 * and shows the matching fragment, and unselecting a tab changes the title typeface again.
 * Positions 0, 1 and 2 map to the order type, order status and order time fragments.
 */
package com.valnonix.chainge.android.activity;

import android.widget.TextView;

import com.valnonix.chainge.android.R;
import com.google.android.material.tabs.TabLayout;

class OrderFiltersTabListener implements TabLayout.OnTabSelectedListener {
    OrderFiltersTabListener(OrderFiltersActivity orderFiltersActivity) {
        this.activity = orderFiltersActivity;
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        // Assumes every tab has a custom view; only a missing tabTitle inside that view is
        // tolerated.
        TextView textView = tab.getCustomView().findViewById(R.id.tabTitle);
        if (textView != null) {
            textView.setTypeface(this.activity.typefaceSelected);
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        TextView textView = tab.getCustomView().findViewById(R.id.tabTitle);
        if (textView != null) {
            textView.setTypeface(this.activity.typefaceNormal);
        }
        // Positions past 2 leave the current fragment in place.
        switch (tab.getPosition()) {
            case 0:
                this.activity.showFragment(this.activity.orderTypeFragment);
                return;
            case 1:
                this.activity.showFragment(this.activity.orderStatusFragment);
                return;
            case 2:
                this.activity.showFragment(this.activity.orderTimeFragment);
                return;
            default:
                return;
        }
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    final OrderFiltersActivity activity;
}
