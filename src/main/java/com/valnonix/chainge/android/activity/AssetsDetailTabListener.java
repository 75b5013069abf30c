/*
 * Switches AssetsDetailActivity between two content fragments as its tabs change, and bolds the
 * active tab. Selecting a tab gives its label the bold typeface and shows the transaction fragment
 * for position 0 or the balance fragment for position 1. Unselecting a tab restores the regular
 * typeface, and reselecting does nothing.
 */
package com.valnonix.chainge.android.activity;

import android.view.View;
import android.widget.TextView;

import com.valnonix.chainge.android.R;
import com.google.android.material.tabs.TabLayout;

class AssetsDetailTabListener implements TabLayout.OnTabSelectedListener {
    final AssetsDetailActivity activity;

    @Override
    public void onTabReselected(TabLayout.Tab tab) {}

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Every tab must have a custom view, because it is used without a null check. Only a
        // missing tabTxt label inside it is skipped.
        View v = tab.getCustomView();
        TextView textView = (TextView) v.findViewById(R.id.tabTxt);
        if (textView != null) {
            textView.setTypeface(activity.boldTypeface);
        }
        // Positions other than 0 and 1 leave the content unchanged.
        switch (tab.getPosition()) {
            case 0:
                activity.replaceContent(activity.transactionFragment);
                break;
            case 1:
                activity.replaceContent(activity.balanceFragment);
                break;
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        View v = tab.getCustomView();
        TextView textView = (TextView) v.findViewById(R.id.tabTxt);
        if (textView != null) {
            textView.setTypeface(activity.regularTypeface);
        }
    }
    AssetsDetailTabListener(AssetsDetailActivity owner) {
        activity = owner;
    }
}
