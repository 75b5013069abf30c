/*
 * Lists RailoneRegionModel entries in region_time_item rows, each showing its start time formatted
 * by DateUtils.formatMinute, with divider lines drawn only at the ends of the list.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.util.DateUtils;

import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.entity.RailoneRegionModel;

import java.util.List;

public class RegionTimeAdapter extends RecyclerView.Adapter<RegionTimeViewHolder> {

    private List<RailoneRegionModel> regions;
    private View itemView;
    private Context context;

    public RegionTimeAdapter(Context context){
        this.context = context;
    }

    /**
     * Keeps the caller's list. Null clears the rows, because getItemCount then returns 0.
     */
    public void setRegions(List<RailoneRegionModel> regions){
        this.regions = regions;
        notifyDataSetChanged();
    }

    @Override
    public RegionTimeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        itemView = LayoutInflater.from(context).inflate(R.layout.region_time_item,parent,false);
        return new RegionTimeViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RegionTimeViewHolder holder, int position) {
        // With three rows, position 0 gets the top divider and position 2 the bottom one. A single
        // row shows both dividers.
        holder.topDivider.setVisibility(position == 0 ? View.VISIBLE:View.GONE);
        holder.bottomDivider.setVisibility(position == getItemCount() - 1 ? View.VISIBLE:View.GONE);
        RailoneRegionModel model = regions.get(position);
        holder.startTimeText.setText(DateUtils.formatMinute(model.getStartTime()));
    }

    @Override
    public int getItemCount() {
        return regions != null ? regions.size() : 0;
    }
}
