/*
 * Caches the four child views of a coin_gas_item row that CoinGasAdapter fills. They are found
 * once for each inflated row, so rebinding skips the lookup.
 */
package app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valnonix.chainge.android.R;

class CoinViewHolder extends RecyclerView.ViewHolder {
    public ImageView iconImage;
    public TextView nameText;
    public TextView subNameText;
    public TextView valueText;

    public CoinViewHolder(View itemView){
        super(itemView);
        iconImage = itemView.findViewById(R.id.coin_icon);
        // CoinGasAdapter uses nameText as the row's tap target.
        nameText = itemView.findViewById(R.id.name);
        subNameText = itemView.findViewById(R.id.sub_name);
        valueText = itemView.findViewById(R.id.value);
    }
}
