/*
 * Reacts to app bar collapse changes by working out a sort code from which of three tabs is
 * checked. It passes that code, with an expanded flag, to the owning exchange activity's
 * updateSortLabel. Every state runs the same tab check; only the boolean differs.
 */
package com.valnonix.chainge.android.activity;

import com.valnonix.chainge.android.service.AppBarStateChangeListener$State;
import com.valnonix.chainge.android.service.AppBarStateListener;
import com.google.android.material.appbar.AppBarLayout;

class ExchangeAppBarListener extends AppBarStateListener {
    final ExchangeOLDActivity activity;

    ExchangeAppBarListener(ExchangeOLDActivity exchangeOLDActivity) {
        this.activity = exchangeOLDActivity;
    }

    @Override // com.valnonix.chainge.android.service.AppBarStateListener
    public void onStateChanged(AppBarLayout appBarLayout, AppBarStateChangeListener$State state) {
        // The default 4 is kept when tabThree is the checked tab; tabOne gives 2, tabTwo gives 3,
        // and no checked tab gives 1. Tabs are tested in order, so if several report checked, the
        // first one wins.
        int i = 4;
        if (state == AppBarStateChangeListener$State.EXPANDED) {
            ExchangeOLDActivity exchangeOLDActivity = this.activity;
            if (exchangeOLDActivity.tabOne.isChecked()) {
                i = 2;
            } else if (this.activity.tabTwo.isChecked()) {
                i = 3;
            } else if (!this.activity.tabThree.isChecked()) {
                i = 1;
            }
            exchangeOLDActivity.updateSortLabel(i, true);
        } else if (state == AppBarStateChangeListener$State.COLLAPSED) {
            ExchangeOLDActivity exchangeOLDActivity2 = this.activity;
            if (exchangeOLDActivity2.tabOne.isChecked()) {
                i = 2;
            } else if (this.activity.tabTwo.isChecked()) {
                i = 3;
            } else if (!this.activity.tabThree.isChecked()) {
                i = 1;
            }
            exchangeOLDActivity2.updateSortLabel(i, false);
        } else {
            ExchangeOLDActivity exchangeOLDActivity3 = this.activity;
            if (exchangeOLDActivity3.tabOne.isChecked()) {
                i = 2;
            } else if (this.activity.tabTwo.isChecked()) {
                i = 3;
            } else if (!this.activity.tabThree.isChecked()) {
                i = 1;
            }
            exchangeOLDActivity3.updateSortLabel(i, true);
        }
    }
}
