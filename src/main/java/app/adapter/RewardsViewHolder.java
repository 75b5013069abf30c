/*
 * Caches the title and amount text views of one item_rewards row, and RewardsAdapter sets their
 * text on each bind.
 */
package app.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valnonix.chainge.android.R;

/**
 * View holder for a single reward item in the list.
 */
class RewardsViewHolder extends RecyclerView.ViewHolder {
    public TextView titleText;
    public TextView amountText;

    /**
     * Both views are looked up once here, not on each bind.
     */
    public RewardsViewHolder(View itemView) {
        super(itemView);

        titleText = itemView.findViewById(R.id.reward_title);
        amountText = itemView.findViewById(R.id.reward_amount);
    }
}
