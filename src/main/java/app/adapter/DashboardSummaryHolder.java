/*
 * Caches the child views of one user-center dashboard row so binding code can fill them without
 * repeated lookups; it holds no data and no binding logic of its own.
 */
package app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valnonix.chainge.android.R;

public class DashboardSummaryHolder extends RecyclerView.ViewHolder {
    public LinearLayout container;
    public View divider;
    public TextView titleText;
    public ImageView iconImage;
    public TextView subtitleText;
    public TextView valueText;
    public TextView changeText;
    public TextView badgeText;

    /**
     * Each view is found once against the inflated row; fields are public so binding code outside
     * this class sets them directly, and any id absent from the layout leaves its field null.
     */
    public DashboardSummaryHolder(View view) {
        super(view);
        container = view.findViewById(R.id.ucenter_dashboard_panel_layout);
        divider = view.findViewById(R.id.ucenter_dashboard_point_view);
        titleText = view.findViewById(R.id.ucenter_dashboard_item_title_text);
        iconImage = view.findViewById(R.id.ucenter_dashboard_img);
        subtitleText = view.findViewById(R.id.ucenter_dashboard_panel_text);
        valueText = view.findViewById(R.id.ucenter_dashboard_left_value);
        changeText = view.findViewById(R.id.ucenter_dashboard_right_percent);
        badgeText = view.findViewById(R.id.ucenter_dashboard_small_new_text);
    }
}
