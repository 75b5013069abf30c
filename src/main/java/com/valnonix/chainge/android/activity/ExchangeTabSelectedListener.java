package com.valnonix.chainge.android.activity;

import android.widget.TextView;

import com.google.android.material.tabs.Wwwwwwwwwwwwwwwwwwwwwwwwww_2;

/**
 * Sets the typeface of tab labels and swaps fragments. The first override does nothing.
 */
class ExchangeTabSelectedListener implements com.google.android.material.tabs.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwww_2 {
    final ExchangeOLDActivity activity;

    @Override
    public void Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww(Wwwwwwwwwwwwwwwwwwwwwwwwww_2 tab) {
    }

    ExchangeTabSelectedListener(ExchangeOLDActivity activity) {
        this.activity = activity;
    }

    @Override
    public void Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww(Wwwwwwwwwwwwwwwwwwwwwwwwww_2 tab) {
        // A tab's view may not contain this label, so the typeface is set only when it is found.
        TextView textView = (TextView) tab.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwww().findViewById(2131363808);
        if (textView != null) {
            textView.setTypeface(this.activity.boldTypeface);
        }
    }

    @Override
    public void Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww(Wwwwwwwwwwwwwwwwwwwwwwwwww_2 tab) {
        TextView textView = (TextView) tab.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwww().findViewById(2131363808);
        if (textView != null) {
            textView.setTypeface(this.activity.regularTypeface);
        }
        // The regular typeface is applied first. Index 0, 1 and 2 each pick one of three
        // fragments. Any other index leaves the current fragment shown.
        switch (tab.Wwwwwwwwwwwwwwwwwwwwwwwwwwwww()) {
            case 0:
                this.activity.switchFragment(this.activity.firstFragment);
                return;
            case 1:
                this.activity.switchFragment(this.activity.secondFragment);
                return;
            case 2:
                this.activity.switchFragment(this.activity.thirdFragment);
                return;
            default:
                return;
        }
    }
}
