/*
 * Caches one DEX option card's views by id: the icon, the name texts, and the coin and deadline
 * rows with their values.
 */
package app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valnonix.chainge.android.R;

class DexOptionViewHolder extends RecyclerView.ViewHolder {

    public ImageView icon;
    public TextView name, fullName, coinText, deadlineText;
    /**
     * coinRow and deadlineRow are toggled as whole rows by the adapter, while coinText and
     * deadlineText inside them receive the text.
     */
    public LinearLayout coinRow, deadlineRow, container;

    public DexOptionViewHolder(View view){
        super(view);
        // The clickable container is the view with id option_row, not the root view.
        container = view.findViewById(R.id.option_row);
        icon = view.findViewById(R.id.coin_icon);
        name = view.findViewById(R.id.name);
        fullName = view.findViewById(R.id.full_name);
        coinRow = view.findViewById(R.id.coin_row);
        deadlineText = view.findViewById(R.id.deadline);
        deadlineRow = view.findViewById(R.id.deadline_row);
        coinText = view.findViewById(R.id.coin_amount);
    }
}
