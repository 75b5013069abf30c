/*
 * Collects measured child views into one horizontal row of the flow layout and later positions
 * them. addView accepts views while their summed widths plus gaps fit the padded width, and it
 * tracks the tallest view. layoutViews then places the views left to right.
 */
package cn.bingoogolapple.flowlayout;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of Views, laid out horizontally as long as the next View does not overflow the available width.
 */
class FlowRow {
    private List<View> views;

    int maxHeight;

    private int maxWidth;

    private int lineWidth;
    private int pendingWidth;

    final BGAFlowLayout layout;

    public FlowRow(BGAFlowLayout layout, int pixelWidth) {
        this.layout = layout;
        views = new ArrayList<>();
        // The usable width excludes horizontal padding, so a 500 px width with 10 px padding on
        // each side gives 480.
        maxWidth = pixelWidth - layout.getPaddingLeft() - layout.getPaddingRight();
    }


    /**
     * The candidate width is kept in pendingWidth so addView can commit it directly. The first
     * view adds no gap, and a later one does: 200 + 8 + 100 = 308.
     */
    private boolean wouldOverflow(int width) {
        if (views.size() == 0) {
            pendingWidth = lineWidth + width;
        } else {
            pendingWidth = lineWidth + layout.horizontalGap + width;
        }
        return pendingWidth > maxWidth;
    }

    /**
     * 遍历当前行的子View并摆放与摆放子控件
     * <p>
     * 本质是用View的left、top、right、bottom在父View上进行摆放与排列，与LinearLayout原理类似
     */
    public void layoutViews(boolean stretchCells, int top) {
        if (views.size() == 0) {
            return;
        }
        int left = layout.getPaddingLeft();
        // 每个子View平均拉伸宽度（针对横向平均拉伸）
        int cellWidethStretch = (maxWidth - lineWidth) / views.size();
        for (int i = 0, size = views.size(); i < size; i++) {
            // Each view is centred vertically with rounding to the nearest pixel, so maxHeight 50
            // and height 35 give an offset of 8.
            View view = views.get(i);
            // 子View测量宽高
            int measuredWidth = view.getMeasuredWidth();
            int measuredHeight = view.getMeasuredHeight();
            // With stretching, each view gains an even share of the leftover width, such as (480 -
            // 300) / 3 = 60. Integer division leaves any remainder unused.
            if (stretchCells) {
                // 子View布局拉伸后的宽度
                measuredWidth = measuredWidth + cellWidethStretch;
                // 更新子View布局宽度
                view.getLayoutParams().width = measuredWidth;
                // 根据拉伸后的宽度重新测量
                if (cellWidethStretch > 0) {
                    // The view is re-measured with EXACTLY specs only when the share is positive,
                    // and its measured height is kept.
                    int measureSpecWidth = View.MeasureSpec.makeMeasureSpec(measuredWidth, View.MeasureSpec.EXACTLY);
                    int measureSpecHeight = View.MeasureSpec.makeMeasureSpec(measuredHeight, View.MeasureSpec.EXACTLY);
                    view.measure(measureSpecWidth, measureSpecHeight);
                }
            }
            // 子View垂直居中摆放，针对高度不等的子View
            int topOffset = (int) ((maxHeight - measuredHeight) / 2.0 + 0.5);
            // 布局当前子View
            view.layout(left, top + topOffset, left + measuredWidth, top + topOffset + measuredHeight);
            // 更新下一个子View的left，注意：left叠加新的子View的宽度measuredWidth和子View间距layout.horizontalGap
            left = left + measuredWidth + layout.horizontalGap;
        }
    }


    /**
     * 添加子View，并记录整个FlowRow的宽度以及最高的子View高度（用于子View垂直居中摆放）
     */
    public boolean addView(View view) {
        // A view wider than maxWidth is refused even by an empty row.
        if (wouldOverflow(view.getMeasuredWidth())) {
            return false;
        }
        views.add(view);
        lineWidth = pendingWidth;
        maxHeight = maxHeight >= view.getMeasuredHeight() ? maxHeight : view.getMeasuredHeight();
        return true;
    }
}
