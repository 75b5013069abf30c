/*
 * Keeps the escrow screen's header in step with its collapsing app bar. Each state change reported
 * by the base listener sets the same six activity fields and views, so the theme flag, refresh
 * flag, bar colour, tab background and filter control always match one state. Fully collapsed is
 * the only state with a white bar, a drop-down arrow on the filter view and a clickable filter.
 */
package com.valnonix.chainge.android.activity;

import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.service.AppBarStateChangeListener$State;
import com.valnonix.chainge.android.service.AppBarStateListener;
import com.google.android.material.appbar.AppBarLayout;

class EscrowAppBarListener extends AppBarStateListener
{

    final EscrowMainActivity activity;

    EscrowAppBarListener( EscrowMainActivity mainactivity )
    {
        activity = mainactivity;
    }

    @Override
    public void onStateChanged( AppBarLayout appbarlayout, AppBarStateChangeListener$State state )
    {
        if( state == AppBarStateChangeListener$State.EXPANDED)
        {
            activity.isLightTheme = true;
            activity.isRefreshEnabled = true;
            activity.appBar.setBackgroundColor( activity.getColor(R.color.bar_light));
            activity.selectedTabView.setBackgroundResource(R.drawable.ic_token_placeholder);
            // Passing null for all four drawables removes the drop-down arrow that the collapsed
            // branch adds.
            activity.filterView.setCompoundDrawablesWithIntrinsicBounds( null, null, null, null);
            activity.filterView.setClickable( false);
        } else
        if( state == AppBarStateChangeListener$State.COLLAPSED)
        {
            activity.isLightTheme = false;
            activity.isRefreshEnabled = false;
            activity.appBar.setBackgroundColor( activity.getColor(R.color.white));
            activity.selectedTabView.setBackgroundResource(R.drawable.bg_confirm_inactive);
            activity.filterView.setCompoundDrawablesWithIntrinsicBounds( null, null, activity.getDrawable(R.drawable.ic_arrow_drop_down), null);
            activity.filterView.setClickable( true);
        } else
        {
            activity.isLightTheme = true;
            activity.isRefreshEnabled = false;
            activity.appBar.setBackgroundColor( activity.getColor(R.color.bar_light));
            activity.selectedTabView.setBackgroundResource(R.drawable.ic_token_placeholder);
            activity.filterView.setCompoundDrawablesWithIntrinsicBounds( null, null, null, null);
            activity.filterView.setClickable( false);
        }
    }
}
