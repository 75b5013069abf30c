/*
 * Holds the views of one CLP row, each looked up once in the constructor: icon, symbol, price,
 * available amount, fee, balance, swap button and footer.
 */
package app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valnonix.chainge.android.R;

class ClpViewHolder extends RecyclerView.ViewHolder {
    public ImageView icon;
    /**
     * The swap button is typed as a TextView, so binding code can set its label text directly.
     */
    public TextView feeText, symbolText, priceText, availableText, actionButton, balanceText;
    private View actionButtonContainer;
    View footer;

    public ClpViewHolder(@NonNull View itemView) {
        super(itemView);
        // The item_container view is stored in a private field that no other class can reach.
        actionButtonContainer = itemView.findViewById(R.id.item_container);
        icon = itemView.findViewById(R.id.item_icon);
        symbolText = itemView.findViewById(R.id.item_symbol_text);
        priceText = itemView.findViewById(R.id.item_price_text);
        availableText = itemView.findViewById(R.id.item_available_text);
        feeText = itemView.findViewById(R.id.item_fee_text);
        balanceText = itemView.findViewById(R.id.item_balance_text);
        actionButton = itemView.findViewById(R.id.item_swap_button);
        footer = itemView.findViewById(R.id.item_view_footer);
    }
}
