/*
 * Switches the exchange screen's content as its tabs change. Selecting a tab bolds its label and
 * shows the fragment for its position, while unselecting restores the regular typeface.
 */
package com.valnonix.chainge.android.activity;

import android.view.View;
import android.widget.TextView;

import com.valnonix.chainge.android.R;
import com.google.android.material.tabs.TabLayout;

class ExchangeTabSelectionListener implements TabLayout.OnTabSelectedListener {
    final ExchangeOLDActivity exchangeActivity;

    ExchangeTabSelectionListener(ExchangeOLDActivity activity) {
        exchangeActivity = activity;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Every tab must have a custom view, because only the label lookup is null-checked, not
        // the view itself.
        View customView = tab.getCustomView();
        TextView textView = customView.findViewById(R.id.tab_text);
        if (textView != null) {
            textView.setTypeface(exchangeActivity.boldTypeface);
        }
        int tabPosition = tab.getPosition();
        // Positions 0, 1 and 2 map to the pair, DEX swap and wallet fragments; any other position
        // changes only the typeface.
        if (tabPosition == 0) {
            exchangeActivity.switchFragment(exchangeActivity.pairFragment);
        } else if (tabPosition == 1) {
            exchangeActivity.switchFragment(exchangeActivity.dexSwapFragment);
        } else if (tabPosition == 2) {
            exchangeActivity.switchFragment(exchangeActivity.walletFragment);
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        View customView = tab.getCustomView();
        TextView textView = customView.findViewById(R.id.tab_text);
        if (textView != null) {
            textView.setTypeface(exchangeActivity.regularTypeface);
        }
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
