/*
 * Shows pages in a horizontal RecyclerView that snaps one page at a time, with a row of dot images
 * along the bottom. Pages come from an ItemAdapter built in setPages. When that adapter loops, the
 * view is moved back into the middle copy of the pages each time scrolling stops, and the dots are
 * rebuilt from the position modulo the real count. Auto-turning is a runnable that reposts itself
 * and scrolls one page on per interval; it is removed on detach and posted again on reattach.
 */
package com.valnonix.chainge.android.widget.convenientbanner;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.valnonix.chainge.android.R;

import java.util.List;

import app.adapter.OnItemClickListener;
import app.ui.adapter.ItemAdapter;
import app.ui.holder.ItemFactory;

/**
 * Pages through a list one item at a time, with a row of dots for the current page. With canLoop
 * the pages wrap around; startTurning moves to the next page at a fixed interval.
 */
public class ConvenientBanner extends FrameLayout {

    private final RecyclerView pager;
    private final LinearLayout indicatorLayout;
    private final LinearLayoutManager layoutManager;
    /**
     * Read from the canLoop attribute, default true, and passed to every adapter that setPages
     * makes.
     */
    private final boolean canLoop;
    /**
     * The delay between automatic turns in milliseconds, from autoTurningTime, default 5000.
     */
    private final long autoTurningTime;
    private ItemAdapter adapter;
    /**
     * The dot images: index 0 for other pages and index 1 for the current one, so at least two are
     * needed.
     */
    private int[] indicatorIds;
    private OnItemClickListener clickListener;
    /**
     * Whether turning was requested; checked by the runnable and on reattach.
     */
    private boolean turning;
    private final Runnable turnTask = new Runnable() {
        @Override
        public void run() {
            // With fewer than two real pages the task stops reposting itself, so no further turns
            // happen until it is posted again.
            if (turning && adapter != null && adapter.getRealItemCount() > 1) {
                int next = layoutManager.findFirstVisibleItemPosition() + 1;
                // Past the last adapter position it goes back to 0.
                pager.smoothScrollToPosition(next < adapter.getItemCount() ? next : 0);
                postDelayed(this, autoTurningTime);
            }
        }
    };

    public ConvenientBanner(Context context) {
        this(context, null);
    }

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ConvenientBanner);
        canLoop = a.getBoolean(R.styleable.ConvenientBanner_canLoop, true);
        autoTurningTime = a.getInt(R.styleable.ConvenientBanner_autoTurningTime, 5000);
        a.recycle();
        pager = new RecyclerView(context);
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        pager.setLayoutManager(layoutManager);
        new PagerSnapHelper().attachToRecyclerView(pager);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorLayout = new LinearLayout(context);
        indicatorLayout.setGravity(Gravity.CENTER);
        // 8dp in pixels, the gap between the dots and the bottom edge.
        int margin = (int) (8 * context.getResources().getDisplayMetrics().density);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        params.bottomMargin = margin;
        addView(indicatorLayout, params);
        pager.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Runs when a fling or snap ends, so the looping position and the dots catch
                    // up after each page change.
                    onPageSettled();
                }
            }
        });
    }

    public <T> ConvenientBanner setPages(ItemFactory factory, List<T> items) {
        adapter = new ItemAdapter<>(factory, items, canLoop);
        // Carries over a listener set before the pages were.
        adapter.setClickListener(clickListener);
        pager.setAdapter(adapter);
        notifyDataSetChanged();
        return this;
    }

    public ConvenientBanner setPageIndicator(int[] indicatorIds) {
        this.indicatorIds = indicatorIds;
        updateIndicator();
        return this;
    }

    public ConvenientBanner setOnItemClickListener(OnItemClickListener listener) {
        clickListener = listener;
        if (adapter != null) {
            adapter.setClickListener(listener);
        }
        return this;
    }

    public void notifyDataSetChanged() {
        // This needs an adapter, so setPages must be called first. In loop mode it jumps to
        // position getRealItemCount, the start of the middle copy; otherwise it jumps to 0.
        adapter.notifyDataSetChanged();
        layoutManager.scrollToPosition(adapter.isInfiniteLoop() ? adapter.getRealItemCount() : 0);
        updateIndicator();
    }

    public ConvenientBanner start() {
        return startTurning(autoTurningTime);
    }

    public ConvenientBanner startTurning(long interval) {
        // Clears any pending turn, so repeated calls never leave two runnables posted.
        stopTurning();
        turning = true;
        postDelayed(turnTask, interval);
        return this;
    }

    public void stopTurning() {
        turning = false;
        removeCallbacks(turnTask);
    }

    private int getCurrentItem() {
        int count = adapter == null ? 0 : adapter.getRealItemCount();
        int position = layoutManager.findFirstVisibleItemPosition();
        // Maps an adapter position to a page, so with 4 real pages, position 9 gives page 1. An
        // empty adapter or no visible item counts as page 0.
        return count == 0 || position < 0 ? 0 : position % count;
    }

    private void onPageSettled() {
        int count = adapter.getRealItemCount();
        int position = layoutManager.findFirstVisibleItemPosition();
        // In loop mode the middle copy is kept in view, so the list can always move both ways.
        if (adapter.isInfiniteLoop() && count > 0 && (position < count || position >= count * 2)) {
            // With 4 real pages, position 9 jumps to 9 % 4 + 4 = 5, the same page in the middle
            // copy.
            layoutManager.scrollToPosition(position % count + count);
        }
        updateIndicator();
    }

    private void updateIndicator() {
        indicatorLayout.removeAllViews();
        // No dots are drawn without indicator images, or when there is only one page.
        if (indicatorIds == null || adapter == null || adapter.getRealItemCount() < 2) {
            return;
        }
        int current = getCurrentItem();
        int gap = (int) (3 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < adapter.getRealItemCount(); i++) {
            ImageView dot = new ImageView(getContext());
            dot.setPadding(gap, 0, gap, 0);
            dot.setImageResource(indicatorIds[i == current ? 1 : 0]);
            indicatorLayout.addView(dot);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A count above 1 means this is a reattach. The task was removed on detach, so it is
        // posted again with the default delay.
        if (turning && getWindowAttachCount() > 1) {
            removeCallbacks(turnTask);
            postDelayed(turnTask, autoTurningTime);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(turnTask);
        super.onDetachedFromWindow();
    }
}
