package com.valnonix.chainge.android.activity;

import android.widget.TextView;

import com.valnonix.chainge.android.R;
import com.google.android.material.tabs.Wwwwwwwwwwwwwwwwwwwwwwwwww_2;
import com.google.android.material.tabs.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwww_2;

/**
 * Styles tab titles and applies one of three filters for OrderFiltersActivity.
 */
class OrderFiltersTabListener implements Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwww_2 {
    OrderFiltersTabListener(OrderFiltersActivity orderFiltersActivity) {
        this.activity = orderFiltersActivity;
    }

    @Override
    public void Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww(Wwwwwwwwwwwwwwwwwwwwwwwwww_2 tab) {
        // If no tabTitle view is found, the typeface is left unchanged. This callback applies no
        // filter.
        TextView textView = tab.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwww().findViewById(R.id.tabTitle);
        if (textView != null) {
            textView.setTypeface(this.activity.selectedTypeface);
        }
    }

    @Override
    public void Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww(Wwwwwwwwwwwwwwwwwwwwwwwwww_2 tab) {
        // Sets the unselected typeface and also applies the filter for this tab's index.
        TextView textView = tab.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwww().findViewById(R.id.tabTitle);
        if (textView != null) {
            textView.setTypeface(this.activity.unselectedTypeface);
        }
        // Indexes 0, 1 and 2 map to firstFilter, secondFilter and thirdFilter. Any other index
        // leaves the filter as it was.
        switch (tab.Wwwwwwwwwwwwwwwwwwwwwwwwwwwww()) {
            case 0:
                this.activity.applyFilter(this.activity.firstFilter);
                return;
            case 1:
                this.activity.applyFilter(this.activity.secondFilter);
                return;
            case 2:
                this.activity.applyFilter(this.activity.thirdFilter);
                return;
            default:
                return;
        }
    }

    @Override
    public void Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww(Wwwwwwwwwwwwwwwwwwwwwwwwww_2 tab) {
    }

    final OrderFiltersActivity activity;
}
