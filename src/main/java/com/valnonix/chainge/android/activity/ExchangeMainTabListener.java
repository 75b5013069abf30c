/*
 * Reacts to selection on the main exchange tabs. The selected tab's title gets the regular
 * typeface and an unselected tab's title gets the bold one. Positions 0 and 1 show the swap and
 * trade fragments.
 */
package com.valnonix.chainge.android.activity;

import android.widget.TextView;

import com.valnonix.chainge.android.R;
import com.google.android.material.tabs.TabLayout;

class ExchangeMainTabListener implements TabLayout.OnTabSelectedListener {
    final ExchangeActivity activity;

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        // Each tab must have a custom view, or this throws. Only the textview_title lookup is
        // null-checked.
        TextView view = tab.getCustomView().findViewById(R.id.textview_title);
        if (view != null) view.setTypeface(activity.typefaceBold);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        TextView view = tab.getCustomView().findViewById(R.id.textview_title);
        if (view != null) view.setTypeface(activity.typefaceRegular);
        switch (tab.getPosition()) {
            case 0:
                activity.showFragment(activity.swapFragment);
                break;
            case 1:
                activity.showFragment(activity.tradeFragment);
                break;
            // Positions other than 0 and 1 change only the typeface and leave the shown fragment
            // as it was.
            default:
                break;
        }
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    ExchangeMainTabListener(ExchangeActivity activity) {
        this.activity = activity;
    }
}
