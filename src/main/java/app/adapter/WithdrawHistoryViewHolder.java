package app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valnonix.chainge.android.R;

/**
 * Holds the views of one withdrawal row. name and icon read the same ids (description_1, type_icon) as
 * the bank transaction row.
 */
class WithdrawHistoryViewHolder extends RecyclerView.ViewHolder {
    public TextView name;
    public TextView fullName;
    public TextView value;
    public TextView balance;
    public TextView price;
    public RelativeLayout container;
    public ImageView icon;
    /**
     * Package-visible so the adapter can toggle the dividers per position.
     */
    View topDivider,bottomDivider;

    public WithdrawHistoryViewHolder(@NonNull View itemView) {
        super(itemView);
        topDivider = itemView.findViewById(R.id.top_divider);
        container = itemView.findViewById(R.id.container);
        icon = itemView.findViewById(R.id.type_icon);
        name = itemView.findViewById(R.id.description_1);
        fullName = itemView.findViewById(R.id.full_name);
        value = itemView.findViewById(R.id.value);
        balance = itemView.findViewById(R.id.balance);
        price = itemView.findViewById(R.id.price);
        bottomDivider = itemView.findViewById(R.id.footer_divider);
    }
}
