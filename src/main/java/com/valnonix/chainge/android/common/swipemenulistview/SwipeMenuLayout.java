/*
 * Feeds each touch the row intercepts to a gesture detector, whose listener gets this layout and
 * its density-scaled thresholds.
 */
package com.valnonix.chainge.android.common.swipemenulistview;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * A list row with its swipe menu; a fast horizontal swipe marks it as flinged.
 */
class SwipeMenuLayout extends FrameLayout {

    final int minDistance;
    final int minVelocity;
    boolean flinged;
    private final GestureDetector gestureDetector;

    SwipeMenuLayout(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        // 15 dp in pixels: 30 at density 2, where minVelocity comes out as 1000.
        minDistance = (int) (15 * density);
        minVelocity = (int) (500 * density);
        gestureDetector = new GestureDetector(context, new SwipeGestureListener(this));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        // Returns FrameLayout's own answer, so watching gestures does not by itself take touches
        // from the children.
        return super.onInterceptTouchEvent(event);
    }
}
