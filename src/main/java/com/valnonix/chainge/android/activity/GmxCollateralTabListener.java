package com.valnonix.chainge.android.activity;

import com.google.android.material.tabs.Wwwwwwwwwwwwwwwwwwwwwwwwww_2;
import com.google.android.material.tabs.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwww_2;

/**
 * Swaps the shown fragment in GmxCollateralEditActivity by tab index.
 */
class GmxCollateralTabListener implements Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwww_2 {
    final GmxCollateralEditActivity activity;

    @Override
    public void Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww(Wwwwwwwwwwwwwwwwwwwwwwwwww_2 tab) {
        // Index 0 shows secondTabFragment and index 1 shows firstTabFragment. Keep this in step
        // with the tab order. Other indexes do nothing.
        switch (tab.Wwwwwwwwwwwwwwwwwwwwwwwwwwwww()) {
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
    public void Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww(Wwwwwwwwwwwwwwwwwwwwwwwwww_2 tab) {
    }

    @Override
    public void Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww(Wwwwwwwwwwwwwwwwwwwwwwwwww_2 tab) {
    }

    GmxCollateralTabListener(GmxCollateralEditActivity gmxCollateralEditActivity) {
        this.activity = gmxCollateralEditActivity;
    }
}
