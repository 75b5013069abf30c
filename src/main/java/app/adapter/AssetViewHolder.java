/*
 * Holds the views of one asset row, with the same fields and the same IDs as AssetItemViewHolder,
 * looking each up once when the holder is built so binding needs no further searches.
 */
package app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valnonix.chainge.android.R;

class AssetViewHolder extends RecyclerView.ViewHolder {
    public LinearLayout container;
    public ImageView icon;
    public TextView name;
    public TextView fullName;
    public TextView amount;
    public TextView value;
    public ImageView badge;

    /**
     * findViewById yields null for any ID the inflated layout lacks, so this holder must wrap a
     * row layout that defines all seven IDs.
     */
    public AssetViewHolder(View itemView) {
        super(itemView);
        container = itemView.findViewById(R.id.container);
        icon = itemView.findViewById(R.id.icon);
        name = itemView.findViewById(R.id.name);
        fullName = itemView.findViewById(R.id.fullname);
        amount = itemView.findViewById(R.id.amount);
        value = itemView.findViewById(R.id.value);
        badge = itemView.findViewById(R.id.badge);
    }
}
