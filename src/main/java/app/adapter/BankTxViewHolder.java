/*
 * Looks up the views of one bank transaction row once, when the row is inflated, so BankTxAdapter
 * can fill them on each bind without searching the layout again.
 */
package app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valnonix.chainge.android.R;

class BankTxViewHolder extends RecyclerView.ViewHolder {
    public TextView description;
    public TextView date;
    public TextView txId;
    public TextView amountUsd;
    public TextView txAmount;
    public RelativeLayout container;
    public ImageView typeIcon;
    /**
     * Package-private, and toggled by the adapter so that only the first row shows a divider above
     * it.
     */
    View topDivider;
    private View footerDivider;

    public BankTxViewHolder(@NonNull View itemView) {
        super(itemView);
        topDivider = itemView.findViewById(R.id.top_divider);
        container = itemView.findViewById(R.id.container);
        typeIcon = itemView.findViewById(R.id.type_icon);
        description = itemView.findViewById(R.id.description_1);
        date = itemView.findViewById(R.id.date);
        txId = itemView.findViewById(R.id.tx_id);
        amountUsd = itemView.findViewById(R.id.amount_in_usd);
        txAmount = itemView.findViewById(R.id.tx_amount);
        footerDivider = itemView.findViewById(R.id.footer_divider);
    }
}
