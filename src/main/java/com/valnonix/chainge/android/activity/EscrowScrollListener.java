/*
 * Watches the activity's scroll view and sets its first-load flag only while the view sits at the
 * very top. At the bottom it either calls the escrow list load with the current role, tab and
 * status filters or shows a no-more toast, depending on the activity's expanded flag.
 */
package com.valnonix.chainge.android.activity;

import androidx.core.widget.NestedScrollView;

import com.valnonix.chainge.android.R;

/**
 * Detects scroll position to trigger pagination and show hints.
 */
class EscrowScrollListener implements  NestedScrollView.OnScrollChangeListener {

    final EscrowMainActivity activity;

    @Override
    public void onScrollChange(NestedScrollView view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        activity.isFirstLoad = scrollY == 0 ? true : false;
        // The bottom is reached when the offset equals the child's height minus the viewport's
        // height; for example 2400 − 1600 = 800.
        if (scrollY == (view.getChildAt(0).getMeasuredHeight()-view.getMeasuredHeight())) {
            if (activity.isExpanded) {
                activity.showToast(activity.getString(R.string.loadMore_has_more));
                activity.loadEscrowList(true, activity.roleFilter, activity.tabIndex, 10, activity.statusFilter);
            } else {
                activity.showToast(activity.getString(R.string.loadMore_no_more));
            }
        }
    }

    EscrowScrollListener(EscrowMainActivity activity) {
        this.activity = activity;
    }
}
