/*
 * Feeds a RecyclerView with menu entries, each shown as an icon and a name in one row layout bound
 * through AssetMenuHolder. Callers replace the whole list through setData, which redraws every
 * row. Until then the list is null and the adapter reports zero rows. Only the first row shows its
 * top divider and only the last shows its bottom divider.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.entity.AssetMenuModel;

import java.util.List;

public class AssetMenuAdapter extends RecyclerView.Adapter<AssetMenuHolder> {

    private Context context;
    private View itemView;
    /**
     * Null until setData is first called; getItemCount guards against that so an empty adapter can
     * be attached early.
     */
    private List<AssetMenuModel> items;

    public AssetMenuAdapter(Context context) {
        this.context = context;
    }

    /**
     * Stores the caller's list reference itself rather than a copy, then asks the RecyclerView to
     * rebind all rows.
     */
    public void setData(List<AssetMenuModel> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public AssetMenuHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        itemView = LayoutInflater.from(context).inflate(R.layout.item_asset_menu, parent, false);

        return new AssetMenuHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull AssetMenuHolder holder, int position) {
        // With a single row both dividers are visible, since position 0 is also the last position.
        holder.topDivider.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        holder.bottomDivider.setVisibility(position == getItemCount() - 1 ? View.VISIBLE : View.GONE);

        AssetMenuModel model = items.get(position);
        holder.nameView.setText(model.getName());
        holder.iconView.setImageResource(model.getImgRes());
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size():0;
    }
}
