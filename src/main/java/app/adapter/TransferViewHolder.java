/*
 * Caches the views of one transfer row for a RecyclerView. The views are found once by id in the
 * constructor and exposed as fields for an adapter to bind.
 */
package app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valnonix.chainge.android.R;

class TransferViewHolder extends RecyclerView.ViewHolder {
    public ImageView icon;
    public LinearLayout container;
    public TextView title;
    public TextView subtitle;
    public TextView status;

    /**
     * Package-private, unlike the public fields above, so only app.adapter classes can reach it.
     */
    ImageView typeIcon;

    public TransferViewHolder(View itemView) {
        // findViewById returns null for an id missing from the inflated layout, so the row layout
        // needs all six ids to avoid later null dereferences.
        super(itemView);
        container = itemView.findViewById(R.id.container);
        icon = itemView.findViewById(R.id.icon);
        title = itemView.findViewById(R.id.title);
        subtitle = itemView.findViewById(R.id.subtitle);
        status = itemView.findViewById(R.id.status);
        typeIcon = itemView.findViewById(R.id.type_icon);
    }
}
