/*
 * Records the direction of the latest scroll delta so that the check made when scrolling stops can
 * ask the subclass for more items only after a downward move.
 */
package com.valnonix.chainge.android.service;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Calls onLoadMore when scrolling settles after a downward move and the last visible item is
 * the last item.
 */
public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {

    private boolean scrollingDown = false;

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Overwritten on every delta, so only the last one counts, and a final delta of zero or
        // upward clears it.
        scrollingDown = dy > 0;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);

        LinearLayoutManager linearLayoutManager = (LinearLayoutManager)recyclerView.getLayoutManager();

        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // Needs a LinearLayoutManager, and with no layout manager nothing is loaded; in a list
            // of 20 items the last visible position must be 19.
            if (linearLayoutManager != null && linearLayoutManager.findLastVisibleItemPosition() == linearLayoutManager.getItemCount()-1) {
                if (scrollingDown) {
                    onLoadMore();
                }
            }
        }
    }

    public abstract void onLoadMore();
}
