/*
 * Lists hardware records in a RecyclerView, each row showing a comma-joined address and a creation
 * time formatted to the minute. setHardware replaces the list and redraws, and rows are then bound
 * from it by position.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.util.DateUtils;

import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.entity.HardwareModel;

import java.util.List;

public class HardwareAdapter extends RecyclerView.Adapter<HardwareViewHolder> {
    private Context context;
    private List<HardwareModel> hardwareList;


    public HardwareAdapter(Context context) {
        this.context = context;
    }

    public void setHardware(List<HardwareModel> hardwareList) {
        this.hardwareList = hardwareList;
        notifyDataSetChanged();
    }

    @Override
    public HardwareViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View layout = LayoutInflater.from(context).inflate(R.layout.li_hardware, parent, false);
        return new HardwareViewHolder(layout);
    }

    @Override
    public void onBindViewHolder(HardwareViewHolder holder, int position) {
        // Only the first row draws a top divider and only the last a bottom one; with three items
        // position 0 gets the top and position 2 the bottom, and a single item gets both.
        holder.topDivider.setVisibility(position == 0 ? View.VISIBLE: View.GONE);
        holder.bottomDivider.setVisibility(position == getItemCount() - 1 ? View.VISIBLE: View.GONE);

        HardwareModel model = hardwareList.get(position);
        // Joins city, state and address line with bare commas, e.g. Paris, IDF and 1 Rue give
        // Paris,IDF,1 Rue; a null part prints as null.
        String address = model.getCity() + "," + model.getState() + "," + model.getAddressLine();
        holder.addressText.setText(address);
        holder.timeText.setText(DateUtils.formatMinute(model.getCreateTime()));
    }

    @Override
    public int getItemCount() {
        return hardwareList != null ? hardwareList.size() : 0;
    }
}
