package com.valnonix.chainge.android.common.swipemenulistview;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * The buttons of one row's swipe menu; knows the row's position in the list.
 */
public class SwipeMenuView extends LinearLayout {

    private int position;

    public SwipeMenuView(Context context, int position) {
        super(context);
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
