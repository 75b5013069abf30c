/*
 * Holds the views of one item_mood row for RailoneRegionAdapter. They are found once when the
 * holder is created, so each bind only sets the icon, title, subtitle and amount.
 */
package app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valnonix.chainge.android.R;

class RailoneRegionViewHolder extends  RecyclerView.ViewHolder {
    public ImageView icon;
    public TextView titleView, subtitleView, amountView;
    public RelativeLayout container;

    private View topDivider,bottomDivider;

    public RailoneRegionViewHolder(View itemView){
        super(itemView);
        topDivider = itemView.findViewById(R.id.v_mood_divider_top);
        // A view of another type under any of these ids makes construction throw
        // ClassCastException.
        container = (RelativeLayout)itemView.findViewById(R.id.rl_region_root);
        icon = (ImageView)itemView.findViewById(R.id.iv_region_icon);
        titleView = (TextView)itemView.findViewById(R.id.tv_mood_title);
        subtitleView = (TextView)itemView.findViewById(R.id.tv_mood_subtitle);
        amountView = (TextView)itemView.findViewById(R.id.tv_mood_amount);
        bottomDivider = itemView.findViewById(R.id.v_mood_divider_bottom);

    }

}
