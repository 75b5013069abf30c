/*
 * Keeps references to one sub-asset row's container, icon and four text views, found by id once
 * when the holder is created.
 */
package app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valnonix.chainge.android.R;

class SubAssetViewHolder extends RecyclerView.ViewHolder {

    /**
     * Receives the click listener for the whole row.
     */
    public LinearLayout itemLayout;
    public ImageView coinIcon;
    public TextView chainName, chainFullName, coinValueText, coinNameText;

    /**
     * Casts assume the inflated layout uses these widget classes at these ids, or
     * ClassCastException is thrown.
     */
    public SubAssetViewHolder(View itemView) {
        super(itemView);
        itemLayout = (LinearLayout) itemView.findViewById(R.id.asset_item_linear);
        coinIcon = (ImageView) itemView.findViewById(R.id.coin_icon);
        chainName = (TextView) itemView.findViewById(R.id.chain_name);
        chainFullName = (TextView) itemView.findViewById(R.id.chain_full_name);
        coinValueText = (TextView) itemView.findViewById(R.id.coin_value_text);
        coinNameText = (TextView) itemView.findViewById(R.id.coin_name_text);
    }
}
