package app.camera;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Items get half the spacing on each inner side, so neighbours add up to the full gap. For 8dp at
 * density 2: 16px total, 8px per side. Outer edges get none.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private int spacing;

    public SpaceItemDecoration(int spacingDP, Context context) {
        spacing = dpToPx(spacingDP, context);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int itemPosition = parent.getChildAdapterPosition(view);

        // Calculate the total number of items in the adapter and subtract one from it
        int itemCount = parent.getAdapter().getItemCount() - 1;

        if (itemPosition == 0) {
            // It's the first item, so add space to the right
            outRect.left = 0;
            outRect.right = spacing / 2;
        } else if (itemPosition == itemCount) {
            // It's the last item, so add space to the left
            outRect.left = spacing / 2;
            outRect.right = 0;
        } else {
            // It's a middle item, so add space on both sides
            outRect.left = spacing / 2;
            outRect.right = spacing / 2;
        }
    }

    public int dpToPx(float densityPixels, Context context) {
        // Adding 0.5 before truncating rounds to nearest, e.g. 3dp at density 1.5: 4.5 + 0.5 =
        // 5px.
        return (int) (densityPixels * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
