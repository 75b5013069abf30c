/*
 * A swipe-menu list view that measures itself at full content height. It passes each touch event
 * through a gesture detector whose result is only logged. A helper lets callers allow or block the
 * parent from intercepting touches.
 */
package com.valnonix.chainge.android.common;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.valnonix.chainge.android.common.swipemenulistview.SwipeMenuListView;

public class MySwipListView extends SwipeMenuListView {
    private GestureDetector.OnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener();
    private GestureDetector gestureDetector;

    public MySwipListView(Context context) {
        super(context);
        gestureDetector  = new GestureDetector(context, gestureListener);
    }

    /**
     * true lets the parent intercept touches; false asks the parent not to.
     */
    final void setParentScrollAble(boolean flag){
        Log.w("MyLog","setParentScrollAble -- " + flag);
        getParent().requestDisallowInterceptTouchEvent(!flag);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Shifting by 2 keeps the value within the bits MeasureSpec reserves for size. AT_MOST
        // with that huge bound makes the list lay out every row rather than scroll.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The detector's result only goes to the log; the return value comes from the normal list
        // handling.
        Log.w("MyLog", "-- "+gestureDetector.onTouchEvent(ev)+" --");
        return super.onTouchEvent(ev);
    }

    public MySwipListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        gestureDetector  = new GestureDetector(context, gestureListener);
    }

    public MySwipListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector  = new GestureDetector(context, gestureListener);
    }
}
