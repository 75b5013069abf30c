/*
 * Drives long-press drag reordering of RecyclerView items through ItemTouchHelper, with swiping
 * turned off. When a drag is picked up and when it is released, holders that implement
 * DragStateListener are told. Each accepted move goes to an adapter that implements
 * ItemMoveListener. Only holders of the same view type may trade places.
 */
package com.valnonix.chainge.android.service;

import app.util.JsonUtils;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import app.util.LogUtils;

public class ItemDragCallback extends ItemTouchHelper.Callback {
    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // Any state other than idle sends onDragStart; the release is reported from clearView
        // instead.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            if (viewHolder instanceof DragStateListener){
                ((DragStateListener) viewHolder).onDragStart();
            }
        }

        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        LogUtils.log("viewHolder==========》"+viewHolder.getAdapterPosition());
        LogUtils.log("target.getAdapterPosition()==========》"+target.getAdapterPosition());
        // Moves between holders whose view types differ are refused, and the
        // adapter is not notified.
        if (viewHolder.getItemViewType() != target.getItemViewType()) {
            return false;
        }

        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter instanceof ItemMoveListener) {
            ItemMoveListener itemMoveListener = (ItemMoveListener) adapter;
            // Positions are read before anything is moved, so dragging the item at 2 onto the one
            // at 5 reports onItemMove(2, 5).
            itemMoveListener.onItemMove(viewHolder.getAdapterPosition(), target.getAdapterPosition());
        }

        // Returning true makes ItemTouchHelper treat the move as done, even when the adapter does
        // not implement ItemMoveListener.
        return true;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        int dragFlags = 0;
        int swipeFlags = 0;

        final RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager || layoutManager instanceof StaggeredGridLayoutManager) {
            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        } else {
            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        }

        // Swipe flags stay zero, which matches the disabled swipe, so every layout manager allows
        // only dragging, in all four directions.
        return makeMovementFlags(dragFlags,swipeFlags);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Runs once the dragged holder is released and settles, pairing with the onDragStart sent
        // from onSelectedChanged.
        if (viewHolder instanceof DragStateListener){
            ((DragStateListener) viewHolder).onDragEnd();
        }
        super.clearView(recyclerView, viewHolder);
    }
}
