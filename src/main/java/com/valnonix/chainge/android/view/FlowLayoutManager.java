/*
 * Lays out RecyclerView items left to right in wrapping rows, like text, and scrolls the result
 * vertically. onLayoutChildren measures every adapter item and adds it to the current FlowLine
 * until the next item would pass availableWidth. Each item's content-space Rect is stored in
 * rects, keyed by adapter position. flushRow centres shorter items in their row and appends the
 * line to rows. totalHeight sums the row heights and bounds scrollOffset, which scrollVerticallyBy
 * clamps and layoutRows subtracts from each stored Rect when placing views.
 */
package com.valnonix.chainge.android.view;

import android.graphics.Rect;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class FlowLayoutManager extends RecyclerView.LayoutManager {
    private static final String TAG = FlowLayoutManager.class.getSimpleName();
    /**
     * Self reference passed to each new FlowLine and FlowItem and used by getVerticalSpace.
     */
    final FlowLayoutManager layoutManager = this;
    private int paddingLeft, paddingTop, paddingRight;
    protected int viewWidth, viewHeight;
    //可用宽度(去掉左右内边距)
    private int availableWidth;
    //总共的高度
    protected int totalHeight = 0;
    /**
     * Pixels the content is scrolled down, kept between 0 and totalHeight minus the vertical space
     * by scrollVerticallyBy.
     */
    private int scrollOffset = 0;
    private FlowLine currentRow = new FlowLine(this);
    //布局信息
    private List<FlowLine> rows = new ArrayList<FlowLine>();
    //尺寸缓存信息
    private SparseArray<Rect> rects = new SparseArray<Rect>();

    public FlowLayoutManager() {
        setAutoMeasureEnabled(true);
    }

    //把当前行中较矮的item在行内垂直居中，然后保存该行
    private void flushRow() {
        List<FlowItem> items = currentRow.items;
        for (int i = 0; i < items.size(); i++) {
            FlowItem item = items.get(i);
            View view = item.view;
            int position = getPosition(view);
            float currentTop = rects.get(position).top;
            // The centred top is the row top plus half the height difference, e.g. top 100, row
            // height 40 and item height 20 give 110; only items above that top move, and the
            // bottom adds the measured height so the item keeps its size.
            if (currentTop < currentRow.top + (currentRow.height - items.get(i).height) / 2f) {
                Rect newRect = rects.get(position);
                if (newRect == null) {
                    newRect = new Rect();
                }
                newRect.set(rects.get(position).left, (int) (currentRow.top + (currentRow.height - items.get(i).height) / 2f),
                        rects.get(position).right, (int) (currentRow.top + (currentRow.height - items.get(i).height) / 2f + getDecoratedMeasuredHeight(view)));

                rects.put(position, newRect);
                item.setRect(newRect);
                items.set(i, item);
            }
        }
        currentRow.items = items;
        //每次新建一行
        rows.add(currentRow);
        // A fresh FlowLine is started so later items do not change the stored line.
        currentRow = new FlowLine(layoutManager);
    }

    private void layoutRows(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (state.isPreLayout() || getItemCount() == 0) {
            return;
        }
        //屏幕可见区域
        Rect displayFrame = new Rect(getPaddingLeft(), getPaddingTop() + scrollOffset, //开始处需要记录偏移量
                getWidth() - getPaddingRight(), scrollOffset + (getHeight() - getPaddingBottom())); //结束处需要增加偏移量
        //遍历所有的rows
        for (int i = 0; i < rows.size(); i++) {
            //拿到当前行的Rect的Top
            FlowLine line = rows.get(i);
            float lineTop = line.top;
            //遍历每行的FlowItem
            List<FlowItem> flowItems = line.items;
            // Every item of every stored row is measured, attached and placed, shifted up by
            // scrollOffset, so a Rect with top 500 at offset 200 lands at 300.
            for (int j = 0; j < flowItems.size(); j++) {
                FlowItem item = flowItems.get(j);
                View child = item.view;
                measureChildWithMargins(child, 0, 0);
                addView(child);
                //减去滚动偏移量后再layout
                Rect rect = flowItems.get(j).rect;
                layoutDecorated(child, rect.left, rect.top - scrollOffset,
                        rect.right, rect.bottom - scrollOffset);
            }
        }
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        Log.d(TAG, "onLayoutChildren");
        // Each pass rebuilds the layout from scratch, so heights, rows, cached Rects and attached
        // views are reset before measuring.
        totalHeight = 0;
        int offsetY = getPaddingTop();
        currentRow = new FlowLine(layoutManager);
        rows.clear();
        rects.clear();
        removeAllViews();
        if (getItemCount() == 0) {//没有数据时的处理
            //1.全数宣告移除并回收
            detachAndScrapAttachedViews(recycler);
            //2.重置滚动偏移量
            scrollOffset = 0;
            return;
        }
        if (getChildCount() == 0 && state.isPreLayout()) {//预布局时不处理
            return;
        }
        //同上面,全数移除回收
        detachAndScrapAttachedViews(recycler);
        //如果是第一次进入就初始化一些参数
        if (getChildCount() == 0) {
            // After the removal and scrapping above the child count is zero, so these sizes are
            // read again on every full layout.
            viewWidth = getWidth();
            viewHeight = getHeight();
            paddingLeft = getPaddingLeft();
            paddingRight = getPaddingRight();
            paddingTop = getPaddingTop();
            availableWidth = viewWidth - paddingLeft - paddingRight;
        }

        int used = 0;//当前行已占用的宽度
        // Height of the tallest item in the row being filled; it becomes the row height and the
        // step added to offsetY on a wrap.
        int perRowMaxHeight = 0;
        for (int i = 0; i < getItemCount(); i++) {
            Log.d(TAG, "index:" + i);
            View view = recycler.getViewForPosition(i);
            // GONE items get no Rect and are never attached; if the last item is GONE the pending
            // row is flushed here, because continue skips the final flush below.
            if (View.GONE == view.getVisibility()) {
                if (i == getItemCount() - 1) {
                    flushRow();
                    totalHeight += perRowMaxHeight;
                }
                continue;
            }
            measureChildWithMargins(view, 0, 0);
            //此时能得到item的width和height
            int width = getDecoratedMeasuredWidth(view);
            int height = getDecoratedMeasuredHeight(view);

            // With availableWidth 300 and used 250, a 50-wide item fits exactly, but a 60-wide one
            // (310) wraps.
            if (used + width <= availableWidth) {//只要未占据的位置还能够放下item，就不换行
                int left = paddingLeft + used;
                Rect childRect = rects.get(i);
                if (childRect == null) {
                    childRect = new Rect();
                }
                childRect.set(left, offsetY, left + width, offsetY + height);
                rects.put(i, childRect);

                //修正了行的高度，较大的item的高度就是占的行的高度
                perRowMaxHeight = Math.max(perRowMaxHeight, height);

                FlowItem item = new FlowItem(layoutManager, height, view, childRect);
                currentRow.addItem(item);
                currentRow.setTop(offsetY);
                currentRow.setHeight(perRowMaxHeight);

                //记录占据的位置
                used += width;
            } else {//放不下item就换行
                // The full row is stored before offsetY moves down by its height; the wrapping
                // item starts a new row at paddingLeft with its own height as the row height. An
                // item wider than availableWidth also takes this branch and sits alone on its row.
                flushRow();
                offsetY += perRowMaxHeight;
                totalHeight += perRowMaxHeight;
                perRowMaxHeight = height;
                used = 0;
                int left = paddingLeft + used;
                Rect childRect = rects.get(i);
                if (childRect == null) {
                    childRect = new Rect();
                }
                childRect.set(left, offsetY, left + width, offsetY + height);
                rects.put(i, childRect);

                FlowItem item = new FlowItem(layoutManager, height, view, childRect);
                currentRow.addItem(item);
                currentRow.setTop(offsetY);
                currentRow.setHeight(height);

                //记录占据的位置
                used += width;
            }
            //处理最后一个item
            if (i == getItemCount() - 1) {//最后一个
                flushRow();
                totalHeight += perRowMaxHeight;
            }
        }

        //如果所有子View的高度和没有填满RecyclerView的高度，
        // 则将高度设置为RecyclerView的高度,这里RecyclerView也只能显示到这么高
        totalHeight = Math.max(totalHeight, getVerticalSpace());

        Log.d(TAG, "onLayoutChildren totalHeight:" + totalHeight);
        //最后layout
        layoutRows(recycler, state);
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        Log.d("TAG", "totalHeight:" + totalHeight);
        //如果上滑的偏移量小于到头剩余的距离
        if (scrollOffset + dy < 0) {//上滑到头
            dy = -scrollOffset;
        } else if (scrollOffset + dy > totalHeight - getVerticalSpace()) {//下滑到头
            dy = totalHeight - getVerticalSpace() - scrollOffset;
        }

        //累加要位移的偏移量
        scrollOffset += dy;
        offsetChildrenVertical(-dy);//整体平移子View
        //重新计算布局
        layoutRows(recycler, state);
        return dy;//返回消耗的应该滑动的距离
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        // Items without their own params wrap their content in both directions, so their measured
        // size drives the flow.
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean canScrollVertically() {
        return true;
    }

    private int getVerticalSpace() {
        // Height inside the top and bottom padding, used as the page size in the scroll bound.
        return layoutManager.getHeight() - layoutManager.getPaddingBottom() - layoutManager.getPaddingTop();
    }
}
