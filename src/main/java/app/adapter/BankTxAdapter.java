/*
 * Binds a list of BankTxListModel records to rows inflated from view_bank_tx_history_row, with one
 * BankTxViewHolder per row. setItems replaces the whole list and redraws every row.
 * onBindViewHolder picks an icon and a USD amount by transaction type, and shows the token amount
 * only when it is positive. Until setItems is called the list is null and the adapter reports zero
 * rows.
 */
package app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;


import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.entity.BankTxListModel;

import java.util.List;
import app.util.AppUtils;

public class BankTxAdapter extends RecyclerView.Adapter<BankTxViewHolder> {
    private Context context;
    private List<BankTxListModel> items;
    private View itemView;

    public BankTxAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<BankTxListModel> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public BankTxViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        itemView = LayoutInflater
            .from(context)
            .inflate(R.layout.view_bank_tx_history_row, parent, false);
        return new BankTxViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull BankTxViewHolder holder, int position) {
        // Only the first row shows the top divider, so the list gets a single line above it. The
        // GONE branch is needed because recycled holders keep the visibility from their last bind.
        holder.topDivider.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        BankTxListModel item = items.get(position);
        holder.description.setText(item.getDescription());
        holder.date.setText(item.getTransaction_date());
        holder.txId.setText(context.getString(R.string.transaction_id_format, item.getTx_id()));
        String amount;
        if (item.getType() == 8) {  // type 8 is shown with its credit amount
            holder.typeIcon.setImageResource(R.drawable.ic_bank_transfers);
            amount = context.getString(R.string.money_tx_format, "$" + AppUtils.formatTwoDecimals(item.getCredit_usd()));
        } else {
            holder.typeIcon.setImageResource(R.drawable.ic_card_payment);
            amount = item.getDebit_usd();
            // Any minus sign in the debit string is stripped before formatting, so "-12.5" and
            // "12.5" give the same text. A null or empty debit skips the strip and is passed to
            // formatTwoDecimals as it is.
            if (!TextUtils.isEmpty(amount) && amount.contains("-"))
                amount = context.getString(R.string.money_tx_4_format, "$" + AppUtils.formatTwoDecimals(amount.replaceAll("-", "")));
            else
                amount = context.getString(R.string.money_tx_4_format, "$" + AppUtils.formatTwoDecimals(amount));
        }
        holder.amountUsd.setText(amount);
        // The token line is shown only when isPositiveNumber accepts tx_amount. It is set back to
        // GONE otherwise, because a reused holder may still show the previous row's token amount.
        if (AppUtils.isPositiveNumber(item.getTx_amount())) {
            holder.txAmount.setVisibility(View.VISIBLE);
            String tokenAmount = context.getString(R.string.token_price_format, item.getTx_currency(), AppUtils.formatTwoDecimals(item.getTx_amount()));
            holder.txAmount.setText(tokenAmount);
        } else
            holder.txAmount.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }
}
