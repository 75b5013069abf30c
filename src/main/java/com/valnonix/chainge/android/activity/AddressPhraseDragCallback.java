/*
 * Lets the user reorder the recovery words in the phrase grid by long-press dragging. Picking up a
 * cell tints it and vibrates briefly. Each move shifts the word through the activity's phraseWords
 * list one swap at a time and reports that move to wordsAdapter. Dropping restores the cell
 * background and redraws every row. Swipe gestures are not handled, so only drags change the list.
 */
package com.valnonix.chainge.android.activity;

import android.os.Vibrator;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valnonix.chainge.android.R;

import java.util.Collections;

import strings.AppStringDecoder;

/**
 * 显示助记词中的拖动功能
 */
class AddressPhraseDragCallback extends ItemTouchHelper.Callback {

    /**
     * This callback edits the activity's phraseWords and wordsAdapter directly instead of keeping
     * its own copy of the word order.
     */
    final SwitchAddressInputPhraseActivity activity;

    AddressPhraseDragCallback(SwitchAddressInputPhraseActivity a) {
        this.activity = a;
    }

    // 是否可以拖拽
    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }

    // 滑动时不做处理
    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

    }

    //当长按选中item的时候（拖拽开始的时候）调用
    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // This is also called with ACTION_STATE_IDLE when the drag ends, so the tint and vibration
        // happen only on pick-up; the reset is done in clearView.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            //拖拽时改变药丸状的颜色
            viewHolder.itemView.setBackgroundColor(activity.getColor(R.color.colorAccent));
            //用于短暂震动
            Vibrator vib = activity.getSystemService(Vibrator.class);
            vib.vibrate(70);
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    //拖动手势
    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        //获取RecyclerView对应的布局管理器
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        int dragFlag;
        //设置可以拖动的手势
        if (manager instanceof GridLayoutManager) {
            // A grid allows drags in all four directions and a linear list only vertical ones. Any
            // other layout manager gets no drag directions, which turns dragging off. Swipe flags
            // are 0, so swiping is always disabled.
            dragFlag = ItemTouchHelper.LEFT | ItemTouchHelper.UP | ItemTouchHelper.RIGHT | ItemTouchHelper.DOWN;
        } else if (manager instanceof LinearLayoutManager) {
            dragFlag = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        } else {
            dragFlag = 0;
        }
        return makeMovementFlags(dragFlag, 0);
    }

    //拖动时元素交换位置
    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        //拖动起点
        final int fromPosition = viewHolder.getAdapterPosition();
        //拖动终点
        final int toPosition = target.getAdapterPosition();
        // Adjacent swaps shift every word between the two positions by one place instead of just
        // exchanging the two ends. For example, moving index 1 to 4 in [a,b,c,d,e] swaps (1,2),
        // (2,3) and (3,4), giving [a,c,d,e,b], which is the move that notifyItemMoved animates.
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(activity.phraseWords, i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(activity.phraseWords, i, i - 1);
            }
        }
        // The adapter has to be told about the same move that was just made in phraseWords, or rows
        // and data drift apart.
        activity.wordsAdapter.notifyItemMoved(fromPosition, toPosition);
        return true;
    }

    //拖动放下后的回调（可以做一些取消拖动之后的动画效果）
    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        //取消拖动后药丸状的颜色恢复
        viewHolder.itemView.setBackground(activity.getDrawable(R.drawable.shape_filled_rounded_square_font_bg));
        // Rebinds all rows after the drop so that each cell is redrawn from the final phraseWords
        // order.
        activity.wordsAdapter.notifyDataSetChanged();
    }
}
