/*
 * Adds pull-down-to-refresh and load-more-at-the-bottom behaviour to a swipe list. While the first
 * row shows, finger moves drive a header state machine (3 idle, 1 pulling, 0 release, 2
 * refreshing). The header's top padding follows one third of the finger travel, and lifting the
 * finger in state 0 starts the refresh worker. Loading more starts from a footer click, or when
 * scrolling stops with the footer as the last visible row, guarded by loadMoreState and
 * noMoreData. Results come back through notifyDataLoaded's handler messages; completeRefresh and
 * completeLoadMore reset the states and let updateFooter decide whether more pages remain.
 */
package com.valnonix.chainge.android.common;

import com.valnonix.chainge.android.R;
import app.popup.SimpleCallback;
import app.popup.VoidCallback;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class SwipRefreshListView extends MySwipListView implements AbsListView.OnScrollListener, View.OnClickListener {

    // ***************************************************************
    // * State variables
    // ***************************************************************
    // 0 release to refresh, 1 pulling, 2 refreshing, 3 idle
    private int headerState;
    // 7 idle, 6 loading more
    private int loadMoreState;
    /**
     * Set when the header enters state 0 and consumed by case 1 of updateHeaderState, so the arrow
     * plays its downward turn only when a pull drops back from release to pulling; cleared on up
     * and cancel.
     */
    private boolean flipPending;


    // ***************************************************************
    // * View resources
    // ***************************************************************
    private LayoutInflater inflater;
    /**
     * Header and footer are inflated once in initViews; the header stays attached and is hidden by
     * a negative top padding equal to its measured height.
     */
    private LinearLayout headerView;
    private RelativeLayout footerView;
    
    private TextView headerTipText; // header view text
    private TextView headerTimeText; // header view text
    private TextView footerText; // footer view text
    
    private ImageView headerArrow;
    
    private ProgressBar headerProgressBar;
    private ProgressBar footerProgressBar;

    Context context;

    private RotateAnimation rotateUpAnimation;
    private RotateAnimation rotateDownAnimation;


    // ***************************************************************
    // * data and positioning members
    // ***************************************************************
    private int lastVisibleItem;
    private int visibleCount;
    /**
     * Measured in initViews before the header is attached; it is both the hiding offset and the
     * pull distance (in thirds of finger travel) that switches pulling to release.
     */
    private int headerHeight;
    private int firstVisibleItem;
    ListAdapter adapter;
    /**
     * Compared against result counts in updateFooter; it can only change before setAdapter.
     */
    private int pageSize = 1;
    /**
     * Written only by updateFooter; while true, neither a footer click nor reaching the bottom
     * starts a load.
     */
    private boolean noMoreData;
    /**
     * refreshable gates all pull handling in onTouchEvent; refreshableSet records an explicit
     * setRefreshable call so that setting a listener later does not turn pulling back on.
     */
    private boolean refreshable;
    private boolean refreshableSet;

    
    // ***************************************************************
    // * Handler & Callbacks
    // ***************************************************************
    VoidCallback onRefreshListener;
    SimpleCallback onGetMoreListener;

    /**
     * Receives what 3 and what 5 messages, each carrying a result count, from notifyDataLoaded.
     */
    @SuppressLint("HandlerLeak")
    public Handler handler = new RefreshHandler(this);


    // ***************************************************************
    // * Touch tracking
    // ***************************************************************
    private boolean pulling;
    /**
     * True while a pull gesture is tracked; pullStartY is the finger y where it began, and every
     * pull distance is measured from it.
     */
    private boolean dragging;
    private int pullStartY;
    private float lastTouchX;
    private float lastTouchY;
    /**
     * Sums of absolute x and y movement since the last down, used only to decide interception.
     */
    private float totalDeltaX;
    private float totalDeltaY;


    public SwipRefreshListView(Context context) {
        super(context);
        this.context = context;
        initViews(context);
    }

    public SwipRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews(context);
    }

    /**
     * With pageSize 20, a count of 12 (or 0) gives the no-more-data text and sets noMoreData,
     * while 20 gives the pull-to-load text. The footer is removed first, then re-added only if the
     * adapter rows, excluding header and footer, reach pageSize; with 15 rows and pageSize 20 it
     * stays hidden.
     */
    private void updateFooter(int count) {
        if ((count == 0)) {
            footerText.setText(this.context.getString(R.string.plv_no_more_data));
            noMoreData=true;
        } else if (count > 0 && count < getPageSize()) {
            footerText.setText(this.context.getString(R.string.plv_no_more_data));
            noMoreData=true;
        } else {
            footerText.setText(this.context.getString(R.string.plv_pull_to_load));
            noMoreData=false;
        }
        if (getFooterViewsCount() > 0) {
            removeFooterView(this.footerView);
        }

        Log.d("RTPullListView", "pageSize====>" + getPageSize() + "\ncount"+ getCount());

           if(getCount()-getHeaderViewsCount()-getFooterViewsCount() >=  getPageSize()){
              addFooterView(this.footerView, null, false);
           }
    }

    /**
     * Posts what 5 with the boxed count; it does nothing if handler has been set to null.
     */
    private void sendLoadMoreMessage(int count) {
        if (this.handler != null) {
            Message msg = new Message();
            msg.what = 5;
            msg.obj = count;
            this.handler.sendMessage(msg);
        }
    }

    private void sendRefreshMessage(int count) {
        if (this.handler != null) {
            Message msg = new Message();
            msg.what = 3;
            msg.obj = count;
            this.handler.sendMessage(msg);
        }
    }

    /**
     * Returns the header to idle (hidden by padding), stamps the refresh time, redraws the rows,
     * jumps to the top and then updates the footer from the count.
     */
    final void completeRefresh(int count) {
        headerState = 3;
        headerTimeText.setText(this.getResources().getString(R.string.plv_refresh_time) + getCurrentTime());

        updateHeaderState();
        invalidateViews();
        setSelection(0);
        updateFooter(count);
    }

    /**
     * Starts the reload worker only when a refresh listener is set.
     */
    private void startRefresh() {
        if (this.onRefreshListener != null) {
            new ReloadThread(this).start();
        }
    }

    /**
     * Returning loadMoreState to 7 re-arms startLoadMore. The list then keeps the first row seen
     * at the last scroll before the footer is updated.
     */
    final void completeLoadMore(int count) {
        loadMoreState = 7;
        footerProgressBar.setVisibility(View.GONE);
        footerText.setText(this.context.getString(R.string.plv_pull_to_load));
        scrollToNewItem();
        updateFooter(count);
    }

    /**
     * The state flips to 6 before the listener check, so further clicks or scroll stops while it
     * is 6 are ignored.
     */
    private void startLoadMore() {
        if (loadMoreState == 7) {
            loadMoreState = 6;
            if (this.onGetMoreListener != null) {
                footerProgressBar.setVisibility(View.VISIBLE);
                footerText.setText(this.context.getString(R.string.plv_loading));
                new RefreshThread(this).start();
            }
        }
    }

    /**
     * Measures a view that has no parent yet, to learn its natural height. A positive layout
     * height is applied exactly, while wrap or match height is measured unbounded so the view
     * reports the height its content needs.
     */
    private void measureView(View child) {
        ViewGroup.LayoutParams p = child.getLayoutParams();
        if (p == null) {
            p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, p.width);
        int lpHeight = p.height;
        int childHeightSpec;
        if (lpHeight > 0) {
            childHeightSpec = View.MeasureSpec.makeMeasureSpec(lpHeight, View.MeasureSpec.EXACTLY);
        } else {
            childHeightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        }

        child.measure(childWidthSpec, childHeightSpec);
    }

    @SuppressLint("InflateParams")
    private void initViews(Context context) {

        inflater = LayoutInflater.from(context);
        headerView = (LinearLayout) inflater.inflate(R.layout.pull_to_refresh_header, null);

        headerArrow = headerView.findViewById(R.id.head_arrowImageView);
        headerProgressBar = headerView.findViewById(R.id.head_progressBar);
        headerTipText = headerView.findViewById(R.id.head_tipsTextView);
        headerTimeText = headerView.findViewById(R.id.head_lastUpdatedTextView);

        footerView = (RelativeLayout) inflater.inflate(R.layout.pull_to_load_footer, null);

        footerProgressBar = footerView.findViewById(R.id.pull_to_load_progress);
        footerText = footerView.findViewById(R.id.pull_to_load_text);



        // The header is measured before being attached because it has not been laid out yet; the
        // negative padding then pushes it fully above the first row.
        measureView(headerView);
        headerHeight = headerView.getMeasuredHeight();
        headerView.setPadding(0, headerHeight * -1, 0, 0);
        headerView.invalidate();
        addHeaderView(headerView, null, false);
        setOnScrollListener(this);
        footerView.setOnClickListener(this);
        // Both rotations pivot on the arrow's centre (type 1 is relative to self). Together they
        // turn the arrow 0 to 180 and then 180 to 360 degrees, and fillAfter keeps it at the end
        // angle between gestures.
        rotateUpAnimation = new RotateAnimation(0.0F, 180.0F, 1, 0.5F, 1, 0.5F);
        rotateUpAnimation.setInterpolator(new LinearInterpolator());
        rotateUpAnimation.setDuration(250L);
        rotateUpAnimation.setFillAfter(true);
        rotateDownAnimation = new RotateAnimation(180.0F, 360.0F, 1, 0.5F, 1, 0.5F);
        rotateDownAnimation.setInterpolator(new LinearInterpolator());
        rotateDownAnimation.setDuration(200L);
        rotateDownAnimation.setFillAfter(true);
        // Starts idle on both ends; pulling stays disabled until a refresh listener or
        // setRefreshable enables it.
        headerState = 3;
        loadMoreState = 7;
        refreshable = false;
        pulling = true;
    }


    /**
     * Applies headerState to the header views. State 2 reveals the whole header by zeroing its
     * padding, state 3 hides it again, and states 0 and 1 leave padding to onTouchEvent.
     */
    private void updateHeaderState() {
        switch (headerState) {
            case 0:
                headerArrow.setVisibility(View.VISIBLE);
                headerProgressBar.setVisibility(View.GONE);
                headerTipText.setVisibility(View.VISIBLE);

                headerArrow.clearAnimation();
                headerArrow.startAnimation(rotateUpAnimation);

                this.headerTipText.setText(getResources().getString(R.string.plv_listview_header_hint_release));
                break;
            case 1:
                headerProgressBar.setVisibility(View.GONE);
                headerTipText.setVisibility(View.VISIBLE);
                headerArrow.clearAnimation();
                headerArrow.setVisibility(View.VISIBLE);
                if (flipPending) {
                    flipPending = false;
                    headerArrow.clearAnimation();
                    headerArrow.startAnimation(rotateDownAnimation);
                    this.headerTipText.setText(getResources().getString(R.string.plv_listview_header_hint_normal));
                } else {
                    this.headerTipText.setText(getResources().getString(R.string.plv_listview_header_hint_normal));
                }
                break;
            case 2:
                headerView.setPadding(0, 0, 0, 0);
                headerProgressBar.setVisibility(View.VISIBLE);
                headerArrow.clearAnimation();
                headerArrow.setVisibility(View.GONE);
                this.headerTipText.setText(getResources().getString(R.string.plv_listview_header_hint_refreshing));
                break;
            case 3:
                headerView.setPadding(0, headerHeight * -1, 0, 0);
                headerProgressBar.setVisibility(View.GONE);
                headerArrow.clearAnimation();
                headerArrow.setImageResource(R.drawable.refresh_arrow_up);
                this.headerTipText.setText(getResources().getString(R.string.plv_listview_header_hint_normal));
                break;

        }
    }

    private String getCurrentTime() {
        Date now = new Date();
        now.setTime(System.currentTimeMillis());
        // The Locale argument only affects locale-specific symbols; the time zone is the device
        // default.
        SimpleDateFormat formatDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", new Locale("GMT+8"));
        return formatDate.format(now);
    }

    /**
     * Posts both a load-more and a refresh message with the same count, so one call serves either
     * operation.
     */
    public void notifyDataLoaded(int count) {
        sendLoadMoreMessage(count);
        sendRefreshMessage(count);
    }

    public void hideFooter() {
        if (footerView != null) {
            if (getFooterViewsCount() > 0) {
                removeFooterView(footerView);
            }
        }
    }

    /**
     * Only the footer is registered with this listener in initViews.
     */
    @Override
    public void onClick(View v) {
        if (!noMoreData){
            startLoadMore();
        }
    }

    /**
     * The down event resets the movement totals. For example, moves of (5,2) and then (4,3) total
     * 9 horizontally against 5 vertically, so the list declines the gesture and leaves it to the
     * rows or the swipe handling.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:{
                totalDeltaX = totalDeltaY = 0f;
                lastTouchX = event.getX();
                lastTouchY = event.getY();
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                final float x = event.getX();
                final float y = event.getY();
                final float dx = Math.abs(x - lastTouchX );
                final float dy = Math.abs(y - lastTouchY );
                totalDeltaX += dx;
                totalDeltaY += dy;
                lastTouchX = x;
                lastTouchY = y;

                // mostly horizontal movement is not intercepted by the list
                if (totalDeltaX > totalDeltaY) {
                    return false;
                }
                break;
            }
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        this.firstVisibleItem = firstVisibleItem;
        this.lastVisibleItem = firstVisibleItem + visibleItemCount - 1;
        this.visibleCount = visibleItemCount;
        if (this.firstVisibleItem == 1 && !pulling) {
            setSelection(0);
        }
    }

    /**
     * State 0 is SCROLL_STATE_IDLE. A detached footer has no position in the list, so the
     * comparison fails, and any exception from the lookup is swallowed.
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        try {
            if (scrollState == 0){
                if (!noMoreData
                        && view.getLastVisiblePosition() == view.getPositionForView(getFooterView())) {
                    startLoadMore();
                }
            }
        } catch (Exception e) {
            //ignored
        }
    }

    /**
     * Pull distance is (y - pullStartY) / 3 in integer pixels. With headerHeight 60, a 150 px drag
     * gives 50, so the state is 1 with padding -10; a 200 px drag gives 66, so the state is 0 with
     * padding 6. Lifting in state 0 starts a refresh, and lifting in state 1 snaps back to idle.
     * The checks run in sequence, so one move can change state more than once.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (refreshable) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    if ((firstVisibleItem != 0) || dragging) {
                        break;
                    }
                    dragging = true;
                    pulling = true;
                    pullStartY = (int) event.getY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    int height = (int) event.getY();
                    // A drag that begins lower down starts tracking when the first row scrolls
                    // into view, with the baseline set at that point.
                    if (!dragging && (firstVisibleItem == 0)) {
                        dragging = true;
                        this.pullStartY = height;
                    }
                    if ((headerState == 2) || !dragging) {
                        break;
                    }
                    if ((headerState == 4)) {
                        break;
                    }

                    if (headerState == 0) {
                        setSelection(0);
                        if ((((height - pullStartY) / 3 < headerHeight) && (height - pullStartY > 0))) {
                            headerState = 1;
                            updateHeaderState();
                        } else if (height - pullStartY <= 0) {
                            headerState = 3;
                            updateHeaderState();
                        }

                    }
                    if (headerState == 1) {
                        setSelection(0);
                        if ((height - pullStartY) / 3 >= headerHeight) {
                            headerState = 0;
                            flipPending = true;
                            updateHeaderState();
                        } else if (height - pullStartY <= 0) {
                            headerState = 3;
                            updateHeaderState();
                            pulling = false;
                        }
                    }
                    // Placed after the state 1 check, so an idle header only becomes pulling on
                    // this move; the release threshold is tested from the next move on.
                    if ((headerState == 3) && height - pullStartY > 0) {
                        headerState = 1;
                        updateHeaderState();
                    }
                    if (headerState == 1) {
                        headerView.setPadding(0, -1 * headerHeight + (height - pullStartY) / 3, 0, 0);
                    }
                    if (headerState == 0) {
                        headerView.setPadding(0, (height - pullStartY) / 3 - headerHeight, 0, 0);
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                    if ((headerState == 0) || (headerState == 1)) {
                        headerState = 3;
                        updateHeaderState();
                    }
                    dragging = false;
                    flipPending = false;
                    break;
                case MotionEvent.ACTION_UP:
                    if ((headerState != 2) && (headerState != 4)) {
                        if (headerState == 1) {
                            headerState = 3;
                            updateHeaderState();
                        }
                        if (headerState == 0) {
                            headerState = 2;
                            updateHeaderState();
                            startRefresh();
                        }
                    }
                    dragging = false;
                    flipPending = false;
            }

        }
        // Any exception from the parent's handling is reported as an unconsumed event.
        try{
            return super.onTouchEvent(event);
        }catch(Exception e){
            return false;
        }

    }


    /**
     * lastVisibleItem - visibleCount + 1 equals the first visible row at the last scroll; for
     * example, first 10 with 6 visible gives last 15 and selects 10.
     */
    private void scrollToNewItem() {
        setSelection(this.lastVisibleItem - this.visibleCount + 1);
    }

    public View getFooterView() {
        if (this.footerView != null) {
            return this.footerView;
        }
        return null;
    }

    public ListAdapter getListAdapter() {
        return this.adapter;
    }

    public int getPageSize() {
        return this.pageSize;
    }

    public void setOnGetMoreListener(SimpleCallback getMoreListener) {
        this.onGetMoreListener = getMoreListener;
    }

    /**
     * Enables pulling unless setRefreshable has already fixed the choice.
     */
    public void setOnRefreshListener(VoidCallback refreshListener) {
        this.onRefreshListener = refreshListener;
        if (!this.refreshableSet) {
            this.refreshable = true;
        }
    }

    /**
     * Throws once an adapter is set, because updateFooter's comparisons would otherwise change
     * under existing data.
     */
    public void setPageSize(int pageSize) {
        if (this.adapter != null) {
            throw new IllegalStateException("Cannot set page size to list -- setAdapter has already been called.");
        }
        this.pageSize = pageSize;
    }

    public void setRefreshable(boolean refreshable) {
        this.refreshable = refreshable;
        this.refreshableSet = true;
    }

    public void setRefreshViewBackground(int color) {
        headerView.setBackgroundColor(color);
    }

    /**
     * Resolves the colour resource and applies it as the header background.
     */
    public void setRefreshViewBackgroundResource(int resid) {
        setRefreshViewBackground(getResources().getColor(resid));
    }

    /**
     * Stamps the last-updated time and keeps the adapter so getListAdapter and the setPageSize
     * guard can see it.
     */
    @Override
    public void setAdapter(ListAdapter adapter) {
        headerTimeText.setText(this.getResources().getString(R.string.plv_refresh_time) + getCurrentTime());
        this.adapter = adapter;
        super.setAdapter(adapter);
    }


}
