/*
 * Holds the views of one chain gas row, each looked up once in the constructor: the container
 * whose background and click listener ChainGasAdapter sets, the icon, the name, the unavailable
 * label and the warning icon.
 */
package app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valnonix.chainge.android.R;

class ChainGasViewHolder extends RecyclerView.ViewHolder {
    public ImageView icon;
    public TextView nameText;
    public LinearLayout container;
    public TextView unavailableText;
    public ImageView warningIcon;

    public ChainGasViewHolder(@NonNull View itemView) {
        super(itemView);
        container = itemView.findViewById(R.id.item_chain_gas_container);
        icon = itemView.findViewById(R.id.item_chain_gas_icon);
        nameText = itemView.findViewById(R.id.item_chain_gas_name_text);
        unavailableText = itemView.findViewById(R.id.item_available_text);
        warningIcon = itemView.findViewById(R.id.item_chain_gas_warning_icon);
    }
}
