/*
 * Sets the layout's shared flinged flag when a touch sequence produces a long enough horizontal
 * fling; onDown clears it at the start of each new sequence.
 */
package com.valnonix.chainge.android.common.swipemenulistview;

import android.view.GestureDetector;
import android.view.MotionEvent;

class SwipeGestureListener extends GestureDetector.SimpleOnGestureListener {

    final SwipeMenuLayout layout;

    SwipeGestureListener(SwipeMenuLayout layout) {
        this.layout = layout;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float vX, float vY) {
        if (e1 != null && e2 != null) {
            // vX keeps its sign here, while the distance uses its absolute value, so any negative
            // velocity passes the velocity test.
            if (Math.abs(e1.getX() - e2.getX()) > layout.minDistance && vX < layout.minVelocity) {
                layout.flinged = true;
            }
        }
        return super.onFling(e1, e2, vX, vY);
    }

    @Override
    public boolean onDown(MotionEvent e) {
        layout.flinged = false;
        return true;
    }
}
