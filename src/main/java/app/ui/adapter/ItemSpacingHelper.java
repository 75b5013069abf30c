/*
 * Sizes and spaces horizontal RecyclerView rows from two static dp settings that every instance
 * shares. Each row gets horizontal padding of itemSpacingDp. Only the first and last rows also get
 * an outer margin of padding plus edgeMarginDp.
 */
package app.ui.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.util.AppUtils;

public class ItemSpacingHelper {
    /**
     * These are static, so a change reaches every adapter's rows on their next create or bind.
     */
    public static int edgeMarginDp;
    public static int itemSpacingDp;

    public void setItemWidth(ViewGroup parent, View itemView) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        // Leave room for the edge margin and item spacing on both sides
        params.width = parent.getWidth()
                - AppUtils.dpToPx(itemView.getContext(), (itemSpacingDp + edgeMarginDp) * 2);
        itemView.setLayoutParams(params);
    }

    public void applyItemPadding(View itemView, int position, int totalCount) {
        int horizontalPadding = AppUtils.dpToPx(itemView.getContext(), itemSpacingDp);
        itemView.setPadding(horizontalPadding, 0, horizontalPadding, 0);

        // With spacing 8 dp, edge 16 dp and density 1, the first row gets a left margin of 24 px.
        // The position is the adapter position, so in loop mode only the first and last of the
        // tripled rows get these margins.
        int leftMargin = position == 0 ? horizontalPadding + AppUtils.dpToPx(itemView.getContext(), edgeMarginDp) : 0;
        int rightMargin = position == totalCount - 1 ? horizontalPadding + AppUtils.dpToPx(itemView.getContext(), edgeMarginDp) : 0;

        applyMargins(itemView, leftMargin, 0, rightMargin, 0);
    }

    private void applyMargins(View view, int left, int top, int right, int bottom) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        // Layout params are only reassigned when a margin actually changes, so an unchanged bind
        // does not request a new layout.
        if (params.leftMargin != left ||
                params.topMargin != top ||
                params.rightMargin != right ||
                params.bottomMargin != bottom) {
            params.setMargins(left, top, right, bottom);
            view.setLayoutParams(params);
        }
    }
}
