package com.valnonix.chainge.android.activity;

import android.view.View;
import android.widget.TextView;

import com.valnonix.chainge.android.R;
import com.google.android.material.tabs.Wwwwwwwwwwwwwwwwwwwwwwwwww_2;

/**
 * Keeps a reference to the owning activity and changes its content and the tab label weight as
 * tabs change.
 */
class AssetsDetailTabListener implements com.google.android.material.tabs.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwww_2 {
    final AssetsDetailActivity activity;

    @Override
    public void Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww(Wwwwwwwwwwwwwwwwwwwwwwwwww_2 tab) {}

    @Override
    public void Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww(Wwwwwwwwwwwwwwwwwwwwwwwwww_2 tab) {
        View v = tab.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwww();
        TextView textView = (TextView) v.findViewById(R.id.tabTxt);
        // The tab view may not have tabTxt; then only the font change is skipped.
        if (textView != null) {
            textView.setTypeface(activity.boldTypeface);
        }
        switch (tab.Wwwwwwwwwwwwwwwwwwwwwwwwwwwww()) {
            case 0:
                activity.replaceContent(activity.transactionFragment);
                break;
            case 1:
                activity.replaceContent(activity.balanceFragment);
                break;
        }
    }

    @Override
    public void Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww(Wwwwwwwwwwwwwwwwwwwwwwwwww_2 tab) {
        View v = tab.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwww();
        TextView textView = (TextView) v.findViewById(R.id.tabTxt);
        if (textView != null) {
            textView.setTypeface(activity.regularTypeface);
        }
    }
    AssetsDetailTabListener(AssetsDetailActivity owner) {
        activity = owner;
    }
}
