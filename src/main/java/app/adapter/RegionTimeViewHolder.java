/*
 * Finds the dividers and text views of a region_time_item row once, when the holder is made.
 * RegionTimeAdapter toggles the two dividers and fills startTimeText.
 */
package app.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valnonix.chainge.android.R;

class RegionTimeViewHolder extends RecyclerView.ViewHolder {
    /**
     * The divider fields are package-private, unlike the text fields, and RegionTimeAdapter reads
     * them from the same package.
     */
    View topDivider;
    public TextView startTimeText;
    public TextView endTimeText;
    public TextView durationText;
    public TextView statusText;
    View bottomDivider;

    public RegionTimeViewHolder(View itemView){
        super(itemView);
        topDivider = itemView.findViewById(R.id.top_divider);
        startTimeText = itemView.findViewById(R.id.start_time);
        endTimeText = itemView.findViewById(R.id.end_time);
        durationText = itemView.findViewById(R.id.duration);
        statusText = itemView.findViewById(R.id.status);
        bottomDivider = itemView.findViewById(R.id.bottom_divider);
    }
}
