/*
 * Holds the child views of one sub-asset row, found once when the holder is built so that
 * SubAssetAdapter can fill them on each bind.
 */
package app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valnonix.chainge.android.R;

class SubAssetHolder extends RecyclerView.ViewHolder {

    public LinearLayout container;
    public ImageView iconView;
    public TextView chainNameView;
    public ImageView badgeView;
    public TextView valueView;
    public TextView nameView;
    private View divider;

    public SubAssetHolder(@NonNull View itemView) {
        super(itemView);
        container      = itemView.findViewById(R.id.container);
        iconView       = itemView.findViewById(R.id.icon);
        // The view with id name holds the network name, and the asset's own name goes to
        // subAssetName.
        chainNameView  = itemView.findViewById(R.id.name);
        // Shown only when the entry lacks gas, and it is the only view in the row that gets a
        // click handler.
        badgeView      = itemView.findViewById(R.id.badge);
        valueView      = itemView.findViewById(R.id.value);
        nameView       = itemView.findViewById(R.id.subAssetName);
        divider        = itemView.findViewById(R.id.divider);
    }
}
