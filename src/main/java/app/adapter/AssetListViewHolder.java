package app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valnonix.chainge.android.R;

/**
 * One asset of AssetListAdapter2: icon, names, balance with its badge, rate and action area.
 */
class AssetListViewHolder extends RecyclerView.ViewHolder {
    final View topDivider;
    final ImageView iconView;
    final TextView titleView;
    final TextView subtitleView;
    final TextView valueView;
    final View badgeView;
    final TextView rateView;
    final View actionLayout;

    AssetListViewHolder(View itemView) {
        super(itemView);
        topDivider = itemView.findViewById(R.id.view_top_divider);
        iconView = itemView.findViewById(R.id.iv_icon);
        titleView = itemView.findViewById(R.id.tv_title);
        subtitleView = itemView.findViewById(R.id.tv_sub_title);
        valueView = itemView.findViewById(R.id.tv_value);
        badgeView = itemView.findViewById(R.id.tv_new_badge);
        rateView = itemView.findViewById(R.id.tv_rate);
        actionLayout = itemView.findViewById(R.id.layout_action);
    }
}
