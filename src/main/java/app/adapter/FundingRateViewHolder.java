/*
 * Holds the views of one funding-rate row, looked up once when the holder is created so each bind
 * can write to them directly. The adapter in the same package reads these fields by name, so each
 * field's type must match the view with that ID in the row layout.
 */
package app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valnonix.chainge.android.R;

class FundingRateViewHolder extends RecyclerView.ViewHolder {
    public View headerView;
    public ImageView directionIcon;
    public ProgressBar progressBar;
    public TextView triggerLabel, symbolLabel;
    public View orderIndexView;
    public TextView symbolText, sizeText, sizeDeltaText, entryPriceText, triggerPriceText, marketPriceText;
    public TextView actionButton;

    /**
     * Each lookup expects the inflated layout to contain that ID; an absent ID leaves the field
     * null, and the adapter would fail when it writes to it.
     */
    public FundingRateViewHolder(View itemView) {
        super(itemView);
        headerView = itemView.findViewById(R.id.v_header);
        directionIcon = itemView.findViewById(R.id.iv_direction);
        progressBar = itemView.findViewById(R.id.progress_bar);
        triggerLabel = itemView.findViewById(R.id.tv_trigger_label);
        symbolLabel = itemView.findViewById(R.id.tv_symbol_label);
        orderIndexView = itemView.findViewById(R.id.v_order_index);
        symbolText = itemView.findViewById(R.id.tv_symbol);
        sizeText = itemView.findViewById(R.id.tv_size);
        sizeDeltaText = itemView.findViewById(R.id.tv_size_delta);
        entryPriceText = itemView.findViewById(R.id.tv_entry_price);
        triggerPriceText = itemView.findViewById(R.id.tv_trigger_price);
        marketPriceText = itemView.findViewById(R.id.tv_market_price);
        actionButton = itemView.findViewById(R.id.tv_action);
    }
}
