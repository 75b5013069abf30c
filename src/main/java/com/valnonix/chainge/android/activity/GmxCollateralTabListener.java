/*
 * Swaps the content of GmxCollateralEditActivity when a tab is selected: position 0 shows
 * secondTabFragment and position 1 shows firstTabFragment. Any other position, and the unselect
 * and reselect events, do nothing.
 */
package com.valnonix.chainge.android.activity;

import com.google.android.material.tabs.TabLayout;

class GmxCollateralTabListener implements TabLayout.OnTabSelectedListener {
    final GmxCollateralEditActivity activity;

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Reselecting the current tab does not reach this method, so the shown fragment changes
        // only on a real switch.
        switch (tab.getPosition()) {
            case 0:
                this.activity.switchFragment(this.activity.secondTabFragment);
                return;
            case 1:
                this.activity.switchFragment(this.activity.firstTabFragment);
                return;
            default:
                return;
        }

    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    GmxCollateralTabListener(GmxCollateralEditActivity gmxCollateralEditActivity) {
        this.activity = gmxCollateralEditActivity;
    }
}
