package com.valnonix.chainge.android.common.swipemenulistview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListAdapter;
import android.widget.ListView;

import swipemenu.SwipeMenu;

/**
 * A list whose rows can carry a swipe menu: the adapter is wrapped so that each row's menu is
 * made by the menu creator and its clicks reach the menu item click listener.
 */
public class SwipeMenuListView extends ListView {

    public interface SwipeMenuCreator {
        void create(SwipeMenu menu);
    }

    public interface OnMenuItemClickListener {
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    public interface OnSwipeListener {
        void onSwipeEnd();
    }

    SwipeMenuCreator menuCreator;
    OnMenuItemClickListener menuItemClickListener;
    OnSwipeListener swipeListener;

    public SwipeMenuListView(Context context) {
        super(context);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(new SwipeMenuAdapterWrapper(this, getContext(), adapter));
    }
}
