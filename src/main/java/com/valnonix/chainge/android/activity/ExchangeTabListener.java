/*
 * Switches the exchange screen between two fragments as tabs change, and shows the selected tab's
 * label in bold and the others in the regular face. Both typefaces, both fragments and
 * switchFragment come from the owning ExchangeOLDActivity passed to the constructor.
 */
package com.valnonix.chainge.android.activity;

import android.widget.TextView;

import com.valnonix.chainge.android.R;
import com.google.android.material.tabs.TabLayout;

class ExchangeTabListener implements TabLayout.OnTabSelectedListener {

    final ExchangeOLDActivity activity;

    @Override
    public void onTabReselected(final TabLayout.Tab tab) {
    }

    @Override
    public void onTabSelected(final TabLayout.Tab tab) {
        // Every tab must have a custom view, because getCustomView is dereferenced directly; only
        // the R.id.text child is allowed to be missing.
        final TextView textView = (TextView) tab.getCustomView()
                .findViewById(R.id.text);

        if (textView != null) {
            // Bold the selected tab
            textView.setTypeface(this.activity.boldTypeface);
        }

        // Switch fragments based on the selected tab position
        final int position = tab.getPosition();
        // Only positions 0 and 1 are mapped, so selecting any other position keeps the current
        // fragment.
        switch (position) {
            case 0:
                this.activity.switchFragment(this.activity.swapFragment);
                break;
            case 1:
                this.activity.switchFragment(this.activity.addLiquidityFragment2);
                break;
        }
    }

    @Override
    public void onTabUnselected(final TabLayout.Tab tab) {
        // Unselecting has the same requirement that the tab has a custom view.
        final TextView textView = (TextView) tab.getCustomView()
                .findViewById(R.id.text);

        if (textView != null) {
            // Reset to regular font for unselected tab
            textView.setTypeface(this.activity.regularTypeface);
        }
    }

    ExchangeTabListener(final ExchangeOLDActivity activity) {
        this.activity = activity;
    }
}
