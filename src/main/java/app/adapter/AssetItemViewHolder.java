/*
 * Holds the views of one asset row, looking each child up once by its ID when the holder is built
 * so binding code can set them directly; AssetListAdapter creates and fills it.
 */
package app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valnonix.chainge.android.R;

class AssetItemViewHolder extends RecyclerView.ViewHolder {
    public LinearLayout container;
    public ImageView icon;
    public TextView name;
    public TextView fullName;
    public TextView amount;
    public TextView value;
    public ImageView badge;

    /**
     * Each field takes whatever findViewById returns, so an ID missing from the inflated layout
     * leaves that field null.
     */
    public AssetItemViewHolder(View itemView) {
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
