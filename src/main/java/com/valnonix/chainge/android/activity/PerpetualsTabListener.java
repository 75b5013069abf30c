/*
 * Tab-selection handler for PerpetualsActivity that switches the typeface of each affected tab's
 * label and shows the fragment for the newly selected position.
 */
package com.valnonix.chainge.android.activity;

import android.widget.TextView;

import com.valnonix.chainge.android.R;
import com.google.android.material.tabs.TabLayout;

class PerpetualsTabListener implements TabLayout.OnTabSelectedListener {
   final PerpetualsActivity activity;

   PerpetualsTabListener(PerpetualsActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onTabUnselected(TabLayout.Tab tab) {
      // Every tab needs a custom view, since a null from getCustomView throws here. A missing tv
      // label is only skipped.
      TextView tv = tab.getCustomView().findViewById(R.id.tv);
      if (tv != null) {
         tv.setTypeface(this.activity.boldTypeface);
      }
   }

   @Override
   public void onTabSelected(TabLayout.Tab tab) {
      TextView tv = tab.getCustomView().findViewById(R.id.tv);
      if (tv != null) {
         tv.setTypeface(this.activity.regularTypeface);
      }

      // Position 0 shows pagerAdapter and position 1 shows listAdapter. Any other position changes
      // only the typeface.
      switch (tab.getPosition()) {
         case 0:
            this.activity.showFragment(this.activity.pagerAdapter);
            break;
         case 1:
            this.activity.showFragment(this.activity.listAdapter);
      }
   }

   @Override
   public void onTabReselected(TabLayout.Tab tab) {
   }
}
