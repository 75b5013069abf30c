package com.valnonix.chainge.android.common.swipemenulistview;

import swipemenu.SwipeMenu;
import swipemenu.SwipeMenuAdapter;

import android.content.Context;
import android.widget.ListAdapter;

// Forwards menu creation and menu item clicks to the owning list view.
class SwipeMenuAdapterWrapper extends SwipeMenuAdapter {

    final SwipeMenuListView listView;
    SwipeMenuAdapterWrapper(SwipeMenuListView listView, Context context, ListAdapter adapter) {
        super(context, adapter);
        this.listView = listView;
    }

    @Override
    public void createMenu(SwipeMenu menu) {
        // With no creator set, the menu is passed on without being filled.
        if (null != listView.menuCreator) {
            listView.menuCreator.create(menu);
        }
    }
    @Override
    public void onMenuItemClick(SwipeMenuView view, SwipeMenu menu, int index) {
        // Stays false when no click listener is set, so the swipe listener is still told the swipe
        // ended.
        boolean flag = false;
        if (null != listView.menuItemClickListener) {
            flag = listView.menuItemClickListener.onMenuItemClick(view.getPosition(), menu, index);
        }
        // Close the menu unless the click listener asked to keep it open.
        if (null != listView.swipeListener && !flag) {
            listView.swipeListener.onSwipeEnd();
        }
    }
}
