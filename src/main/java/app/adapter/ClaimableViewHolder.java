/*
 * Caches the views of one claimable-reward card so that ClaimableAdapter can fill them without
 * repeated lookups. It holds a status icon and a period and status label, plus a label and value
 * pair for each of the five reward symbols. It also holds two dividers and an action button.
 */
package app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valnonix.chainge.android.R;

class ClaimableViewHolder extends RecyclerView.ViewHolder {
    ImageView statusIcon;
    /**
     * topDivider and actionButton are typed as TextView, so the layout must supply
     * TextView-compatible views under those ids or the assignment fails with a ClassCastException.
     */
    TextView periodText, statusText, usdtLabel, usdcLabel, wbtcLabel, ethLabel, xchngLabel, usdtValue, usdcValue, wbtcValue, ethValue, xchngValue, actionButton, topDivider;
    View bottomDivider;

    public ClaimableViewHolder(View view){
        super(view);
        // view_divider is the divider above the card and card_divider, set at the end, is the one
        // below it.
        topDivider = view.findViewById(R.id.view_divider);
        statusIcon = view.findViewById(R.id.status_icon);
        periodText = view.findViewById(R.id.period_label);
        statusText = view.findViewById(R.id.status_label);
        usdtLabel = view.findViewById(R.id.usdt_label);
        usdtValue = view.findViewById(R.id.usdt_value);
        usdcLabel = view.findViewById(R.id.usdc_label);
        usdcValue = view.findViewById(R.id.usdc_value);
        wbtcLabel = view.findViewById(R.id.wbtc_label);
        wbtcValue = view.findViewById(R.id.wbtc_value);
        ethLabel = view.findViewById(R.id.eth_label);
        ethValue = view.findViewById(R.id.eth_value);
        xchngLabel = view.findViewById(R.id.xchng_label);
        xchngValue = view.findViewById(R.id.xchng_value);
        bottomDivider = view.findViewById(R.id.card_divider);
        actionButton = view.findViewById(R.id.action_button);
    }
}
