/*
 * Shows AssetMenuModel entries as icon-and-label tiles and reports taps to a MenuListener.
 * setMenus replaces the whole list and redraws every row. The listener is read at tap time, so
 * setListener may be called before or after the list is set. Entries whose name contains the
 * coming-soon text are drawn dimmed.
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

public class MenuAdapter extends RecyclerView.Adapter<MenuHolder> {

    private Context context;

    private List<AssetMenuModel> menus;

    private MenuListener listener;

    public MenuAdapter(Context context) {
        this.context = context;
    }

    /**
     * A tap while no listener is set is ignored.
     */
    private void onMenuClick(AssetMenuModel item, View view) {
        if (listener != null) {
            listener.onMenuSelected(item);
        }
    }

    public void setMenus(List<AssetMenuModel> menus) {
        this.menus = menus;
        notifyDataSetChanged();
    }

    public void setListener(MenuListener listener) {
        this.listener = listener;
    }

    /**
     * Holds only the most recently inflated row, and each holder keeps its own view.
     */
    private View        itemView;
    @NonNull
    @Override
    public MenuHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        itemView = LayoutInflater.from(context)
                .inflate(R.layout.wallet_function_item, parent, false);
        return new MenuHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MenuHolder holder, int position) {
        AssetMenuModel model = menus.get(position);

        holder.iconView.setImageResource(model.getImgRes());

        String  name = model.getName();
        holder.labelView.setText(name);

        // Entries not yet available are shown dimmed
        if (name.contains(context.getString(R.string.wallet_coming_soon))) {
            holder.iconView.setAlpha(0.5f);
            holder.labelView.setTextColor(context.getColor(R.color.color_light_grey));
        } else {
            // Both branches set alpha and colour, so a reused holder does not keep a dimmed look
            // from an earlier entry.
            holder.iconView.setAlpha(1f);
            holder.labelView.setTextColor(context.getColor(R.color.color_black));
        }

        // The click handler is set again on every bind, so it always reports the model now at this
        // position.
        holder.container.setOnClickListener(v -> onMenuClick(model, v));
    }

    @Override
    public int getItemCount() {
        // Before setMenus is called the list is null, which counts as zero rows, so
        // onBindViewHolder never reads it.
        return menus != null ? menus.size() : 0;
    }
}
