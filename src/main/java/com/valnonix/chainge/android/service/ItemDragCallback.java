package com.valnonix.chainge.android.service;

import app.util.JsonUtils;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import app.util.LogUtils;

/**
 * Move handling that notifies view holders and adapters through DragStateListener and
 * ItemMoveListener when they implement them.
 */
public class ItemDragCallback extends ItemTouchHelper.Callback {
    @Override
    public boolean Wwwwwwwwwwwwwwwww() {
        return true;
    }

    @Override
    public boolean Wwwwwwwwwwwwwwwwww() {
        return false;
    }

    @Override
    public void Wwwwwww(RecyclerView.ViewHolder viewHolder, int direction) {

    }

    @Override
    public void Wwwwwwww(RecyclerView.ViewHolder viewHolder, int actionState) {
        // Any non-idle action state counts as a start, and the holder is notified before the
        // superclass call.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            if (viewHolder instanceof DragStateListener){
                ((DragStateListener) viewHolder).onDragStart();
            }
        }

        super.Wwwwwwww(viewHolder, actionState);
    }

    @Override
    public boolean Wwwwwwwwww(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        LogUtils.log("viewHolder==========》"+viewHolder.Wwwwwwwwwwwwwwwwwwwwwwww());
        LogUtils.log("target.getAdapterPosition()==========》"+target.Wwwwwwwwwwwwwwwwwwwwwwww());
        // Moves between holders whose Wwwwwwwwwwwwwwwwwwwww values differ are refused, and the
        // adapter is not notified.
        if (viewHolder.Wwwwwwwwwwwwwwwwwwwww() != target.Wwwwwwwwwwwwwwwwwwwww()) {
            return false;
        }

        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        // Adapters not implementing ItemMoveListener are not told of the move, yet true is still
        // returned.
        if (adapter instanceof ItemMoveListener) {
            ItemMoveListener itemMoveListener = (ItemMoveListener) adapter;
            itemMoveListener.onScrolled(viewHolder.Wwwwwwwwwwwwwwwwwwwwwwww(), target.Wwwwwwwwwwwwwwwwwwwwwwww());
        }

        return true;
    }

    @Override
    public int Wwwwwwwwwwwwwwwwwwwwwwww(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // swipeFlags stays 0, so only the dragFlags directions are allowed.
        int dragFlags = 0;
        int swipeFlags = 0;

        final RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Both branches allow all four directions, so the layout manager type does not change the
        // result.
        if (layoutManager instanceof GridLayoutManager || layoutManager instanceof StaggeredGridLayoutManager) {
            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        } else {
            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        }

        return Wwwwwwwwwwwwwww(dragFlags,swipeFlags);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Pairs with onDragStart; the holder is notified before the superclass resets the view.
        if (viewHolder instanceof DragStateListener){
            ((DragStateListener) viewHolder).onDragEnd();
        }
        super.clearView(recyclerView, viewHolder);
    }
}
