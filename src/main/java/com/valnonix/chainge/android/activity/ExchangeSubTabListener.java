/*
 * Switches the exchange screen's content when one of its tabs is chosen. onTabSelected and
 * onTabUnselected change the typeface of the tab's price label through the activity's typeface
 * fields. A selection also shows the fragment for the tab's position. Reselecting a tab does
 * nothing.
 */
package com.valnonix.chainge.android.activity;

import android.widget.TextView;

import com.valnonix.chainge.android.R;
import com.google.android.material.tabs.TabLayout;

class ExchangeSubTabListener implements TabLayout.OnTabSelectedListener {

    final ExchangeActivity activity;

    ExchangeSubTabListener(ExchangeActivity arg1) {
        super();
        this.activity = arg1;
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        // getCustomView() is used without a null check, so every tab must have a custom view,
        // while the price label inside it may be absent.
        TextView text = tab.getCustomView().findViewById(R.id.txt_coin_price);
        if(text != null)
        {
            text.setTypeface(this.activity.typefaceBold);
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        TextView text = tab.getCustomView().findViewById(R.id.txt_coin_price);
        if(text != null)
        {
            text.setTypeface(this.activity.typefaceRegular);
        }
        // Show the fragment that belongs to the selected tab position
        switch(tab.getPosition())
        {
            case 0:
            {
                activity.showFragment(this.activity.spotFragment);
                return;
            }
            case 1:
            {
                activity.showFragment(this.activity.dexSwapFragment);
                return;
            }
            case 2:
            {
                activity.showFragment(this.activity.swapHistoryFragment);
            }
        }
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
