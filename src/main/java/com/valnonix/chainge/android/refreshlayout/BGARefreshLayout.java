/*
 * Keeps the holder's header hidden above the content by a negative top margin and moves that
 * margin with touches. onInterceptTouchEvent takes a gesture once a downward drag passes the touch
 * slop with the content at its top, then onTouchEvent slides the header by half the drag. No
 * gesture is handled before setRefreshViewHolder, nor during a refresh.
 */
package com.valnonix.chainge.android.refreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * Wraps one scrolling content view. Pulling the content down past the header's height starts a
 * refresh, which the delegate runs and ends with finishRefresh(); pulling up at the end of the
 * content asks the delegate, once a gesture, to load more.
 */
public class BGARefreshLayout extends LinearLayout {

    private BGARefreshLayoutDelegate delegate;
    private RefreshViewHolder refreshViewHolder;
    private View headerView;
    /**
     * 56 dp in pixels, e.g. 168 at density 3; the header hides at minus this margin and needs
     * twice this drag to show fully.
     */
    private final int headerHeight;
    private final int touchSlop;
    private float downY;
    private boolean pulling;
    private boolean refreshing;
    /**
     * Cleared only on ACTION_DOWN, so load-more is asked for at most once per gesture, not once
     * per finished load.
     */
    private boolean loadingMore;

    public BGARefreshLayout(Context context) {
        this(context, null);
    }

    public BGARefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        headerHeight = (int) (context.getResources().getDisplayMetrics().density * 56);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setDelegate(BGARefreshLayoutDelegate delegate) {
        this.delegate = delegate;
    }

    public void setRefreshViewHolder(RefreshViewHolder holder) {
        if (headerView != null) {
            removeView(headerView);
        }
        refreshViewHolder = holder;
        headerView = holder.getRefreshHeaderView();
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, headerHeight);
        params.topMargin = -headerHeight;
        // Index 0 puts the header above the content, which getContentView finds as the first other
        // child.
        addView(headerView, 0, params);
    }

    private void beginRefreshing() {
        if (refreshing || headerView == null) {
            return;
        }
        refreshing = true;
        setHeaderOffset(0);
        refreshViewHolder.changeToRefreshing();
        if (delegate != null) {
            delegate.onBGARefreshLayoutBeginRefreshing(this);
        }
    }

    public void finishRefresh() {
        // Returns early when no refresh runs, so extra calls leave the holder alone.
        if (!refreshing) {
            return;
        }
        refreshing = false;
        refreshViewHolder.changeToIdle();
        setHeaderOffset(-headerHeight);
    }

    private View getContentView() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) != headerView) {
                return getChildAt(i);
            }
        }
        // Reached when the header is the only child; a null content still permits pulling down but
        // never loading more.
        return null;
    }

    private void setHeaderOffset(int topMargin) {
        LayoutParams params = (LayoutParams) headerView.getLayoutParams();
        params.topMargin = topMargin;
        headerView.setLayoutParams(params);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // While refreshing nothing is intercepted, so the content scrolls normally until
        // finishRefresh.
        if (headerView == null || refreshing) {
            return false;
        }
        View content = getContentView();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                pulling = false;
                loadingMore = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - downY;
                // canScrollVertically(-1) false means the content is at its top; with a 16 px
                // slop, a 20 px drag down there takes over the gesture.
                if (dy > touchSlop && (content == null || !content.canScrollVertically(-1))) {
                    pulling = true;
                    return true;
                }
                // An upward drag at the content's end asks for more without intercepting, so the
                // content keeps the events.
                if (dy < -touchSlop && content != null && !content.canScrollVertically(1)) {
                    beginLoadingMore();
                }
                break;
            default:
                break;
        }
        return false;
    }

    private void beginLoadingMore() {
        if (loadingMore || delegate == null || !refreshViewHolder.isLoadingMoreEnabled()) {
            return;
        }
        loadingMore = true;
        delegate.onBGARefreshLayoutBeginLoadingMore(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (headerView == null || refreshing) {
            return super.onTouchEvent(event);
        }
        // The header follows half the finger: with headerHeight 168, a 400 px drag gives 200 - 168
        // = 32, clamped to 0 so it is fully shown, and 300 px gives -18.
        int offset = (int) ((event.getY() - downY) / 2) - headerHeight;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!pulling && event.getY() - downY > touchSlop) {
                    pulling = true;
                }
                if (pulling) {
                    setHeaderOffset(Math.min(offset, 0));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Only a real ACTION_UP with the header fully out starts a refresh; a cancel or a
                // shorter drag slides it back out of sight.
                if (pulling && offset >= 0 && event.getAction() == MotionEvent.ACTION_UP) {
                    beginRefreshing();
                } else {
                    setHeaderOffset(-headerHeight);
                }
                pulling = false;
                return true;
            default:
                return true;
        }
    }
}
