/*
 * Measures each visible child, packs the children into FlowRow rows in onMeasure, then onLayout
 * places those rows top to bottom using the list kept from that measure pass, so layout depends on
 * measure having run first.
 */
package cn.bingoogolapple.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays its children out left to right, starting a new row (a FlowRow) when the next child would
 * not fit the width.
 */
public class BGAFlowLayout extends ViewGroup {

    int horizontalGap;
    private int verticalGap;
    private final List<FlowRow> rows = new ArrayList<>();

    public BGAFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Both gaps start at 8dp converted to pixels, e.g. 16 at density 2.0.
        horizontalGap = verticalGap = (int) (8 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Measure can run several times per layout, so the rows are rebuilt from scratch each
        // time.
        rows.clear();
        FlowRow row = new FlowRow(this, width);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            if (!row.addView(child)) {
                // A row with no height is dropped rather than kept as an empty band.
                if (row.maxHeight > 0) {
                    rows.add(row);
                }
                row = new FlowRow(this, width);
                row.addView(child);
            }
        }
        // The last row is added without that height check.
        rows.add(row);
        int height = getPaddingTop() + getPaddingBottom();
        for (int i = 0; i < rows.size(); i++) {
            // The gap goes only between rows: heights 40, 50 and 30 with a gap of 16 give
            // 40+16+50+16+30 = 152, plus padding.
            height += rows.get(i).maxHeight + (i > 0 ? verticalGap : 0);
        }
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int top = getPaddingTop();
        for (FlowRow row : rows) {
            row.layoutViews(false, top);
            top += row.maxHeight + verticalGap;
        }
    }
}
