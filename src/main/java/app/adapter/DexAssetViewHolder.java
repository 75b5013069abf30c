/*
 * Caches the views of one asset row so the adapter can fill them without repeated lookups; each
 * field is looked up once by id in the constructor.
 */
package app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valnonix.chainge.android.R;

class DexAssetViewHolder extends RecyclerView.ViewHolder {

    public LinearLayout itemLayout;
    public ImageView coinIcon;
    public TextView nameText, fullNameText, valueText, symbolText;
    public ImageView badgeIcon;

    /**
     * Each cast assumes the row layout uses that widget class at that id; a mismatch throws
     * ClassCastException when the holder is built.
     */
    public DexAssetViewHolder(View itemView) {
        super(itemView);
        itemLayout = (LinearLayout) itemView.findViewById(R.id.asset_item_linear);
        coinIcon = (ImageView) itemView.findViewById(R.id.coin_icon);
        nameText = (TextView) itemView.findViewById(R.id.chain_name);
        fullNameText = (TextView) itemView.findViewById(R.id.chain_full_name);
        valueText = (TextView) itemView.findViewById(R.id.coin_value_text);
        symbolText = (TextView) itemView.findViewById(R.id.coin_name_text);
        badgeIcon = (ImageView) itemView.findViewById(R.id.medal_icon);
    }
}
