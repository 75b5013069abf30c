/*
 * Lists RailoneRegionModel entries, each with a name and a code in parentheses, with connector
 * lines only above the first row and below the last. The type passed to the constructor picks
 * which name field is shown. setModels replaces the list and redraws everything. Row taps go to
 * the RegionListener from setListener, if one is set.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.entity.RailoneRegionModel;

import java.util.List;

public class RegionAdapter extends RecyclerView.Adapter<RegionViewHolder> {
    private RegionListener listener;
    private Context context;
    private View itemView;
    private List<RailoneRegionModel> models;
    /**
     * A value of 1 shows getChineseName; any other value shows getName.
     */
    private int regionType;

    public RegionAdapter(Context context, int type){
        this.context = context;
        this.regionType = type;
    }

    private void onItemClick(RailoneRegionModel item, View view) {
        if (listener != null) {
            listener.onRegionClick(item);
        }
    }

    public void setModels(List<RailoneRegionModel> models) {
        this.models = models;
        notifyDataSetChanged();
    }

    @Override
    public RegionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        itemView = LayoutInflater.from(context).inflate(R.layout.item_region, parent,false);
        return new RegionViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RegionViewHolder holder, int position) {
        RailoneRegionModel item = models.get(position);

        // Visibility is set both ways on every bind because a recycled holder keeps the state of
        // its previous position. With one item, both lines show.
        holder.topLine.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        holder.bottomLine.setVisibility( (position == getItemCount() - 1) ? View.VISIBLE : View.GONE);
        holder.container.setBackgroundResource(R.drawable.bg_item_menu_color);
        holder.nameText.setText((regionType == 1) ? item.getChineseName() : item.getName());
        holder.codeText.setText("(+" + item.getCode() + ")");

        holder.container.setOnClickListener(view -> onItemClick(item, view));
    }

    public void setListener(RegionListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return models != null ? models.size() : 0;
    }
}
