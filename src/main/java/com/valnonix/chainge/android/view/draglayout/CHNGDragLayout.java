/*
 * Lets its first child be dragged downward like a sheet. onInterceptTouchEvent records where a
 * touch starts and takes over the gesture once it moves down past the touch slop. onTouchEvent
 * then moves the child by the distance from that start, and on release either slides it off the
 * bottom or back to rest. The close listener hears when the drag starts, each move and the
 * outcome.
 */
package com.valnonix.chainge.android.view.draglayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import app.scroll.ScrollListener;

/**
 * A sheet that can be dragged down by its content. While it moves, the close listener gets the
 * distance and the fraction of the height; released past a third of the height, it slides out and
 * the listener is told the drag stopped.
 */
public class CHNGDragLayout extends FrameLayout {

    /**
     * Optional; every call to it is guarded, so null only silences the reports.
     */
    private ScrollListener closeListener;
    private final int touchSlop;
    /**
     * The Y of the last down event, shared by both touch methods; distances are measured from it.
     */
    private float downY;

    public CHNGDragLayout(Context context) {
        this(context, null);
    }

    public CHNGDragLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnCloseListener(ScrollListener listener) {
        this.closeListener = listener;
    }

    /**
     * Slides the sheet up into view from below.
     */
    public void open() {
        View sheet = getSheet();
        if (sheet != null) {
            // Starts one full height below so the child enters from the bottom edge.
            sheet.setTranslationY(getHeight());
            sheet.animate().translationY(0).setDuration(200).start();
        }
    }

    /**
     * Puts the sheet back at its resting place.
     */
    public void reset() {
        View sheet = getSheet();
        if (sheet != null) {
            // Cancels a running open or close animation so it cannot move the child after the
            // reset.
            sheet.animate().cancel();
            sheet.setTranslationY(0);
        }
    }

    private View getSheet() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Only downward motion past the slop claims the gesture; upward moves and taps
                // stay with the child.
                if (event.getY() - downY > touchSlop) {
                    if (closeListener != null) {
                        closeListener.onScrollStarted();
                    }
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        View sheet = getSheet();
        if (sheet == null) {
            return false;
        }
        // Upward drags clamp to 0, so the child never rises above its resting place. The fraction
        // is measured against this layout's height, and is 0 while the layout has no height.
        float distance = Math.max(0, event.getY() - downY);
        float fraction = getHeight() > 0 ? distance / getHeight() : 0;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                sheet.setTranslationY(distance);
                if (closeListener != null) {
                    closeListener.onScrollChanged((int) distance, fraction, true);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // With a height of 900, releasing at 350 gives about 0.39, and the child slides
                // out. Releasing at 200 gives about 0.22, so the child slides back and distance 0
                // is reported.
                if (fraction > 1 / 3f) {
                    sheet.animate().translationY(getHeight()).setDuration(150).start();
                    if (closeListener != null) {
                        closeListener.onScrollStopped();
                    }
                } else {
                    sheet.animate().translationY(0).setDuration(150).start();
                    if (closeListener != null) {
                        closeListener.onScrollChanged(0, 0f, false);
                    }
                }
                return true;
            default:
                return true;
        }
    }
}
