/*
 * Caches the two dividers and two texts of one hardware row so HardwareAdapter can set them on
 * each bind without searching the layout again.
 */
package app.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valnonix.chainge.android.R;

class HardwareViewHolder extends RecyclerView.ViewHolder {
    View topDivider, bottomDivider;
    public TextView addressText, timeText;

    public HardwareViewHolder(View itemView) {
        super(itemView);

        topDivider = itemView.findViewById(R.id.v_divider_top);
        addressText = itemView.findViewById(R.id.tv_address);
        timeText = itemView.findViewById(R.id.tv_confirm_time);
        bottomDivider = itemView.findViewById(R.id.v_divider_bottom);
    }
}
