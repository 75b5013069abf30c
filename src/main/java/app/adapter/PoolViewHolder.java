/*
 * Caches the views of one pool row from the item_pools layout, which PoolsAdapter inflates and
 * then binds each position into. The constructor looks each view up once. The adapter then writes
 * the pair label, the two token icons and the reward titles and amounts, toggles the dividers and
 * the reward block, and attaches the click handler to pairLayout.
 */
package app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valnonix.chainge.android.R;

class PoolViewHolder extends RecyclerView.ViewHolder {
    public LinearLayout pairLayout;
    /**
     * The dividers and the reward layout are package-private, because PoolsAdapter, in the same
     * package, sets their visibility per row.
     */
    View topDivider;
    View bottomDivider;
    LinearLayout rewardLayout;
    public ImageView tokenAIcon;
    public ImageView tokenBIcon;
    public ImageView swapIcon;
    public TextView pairText;
    public TextView rewardTitleA;
    public TextView amountA;
    public TextView rewardTitleB;
    public TextView amountB;

    public PoolViewHolder(View itemView) {
        super(itemView);
        pairLayout = itemView.findViewById(R.id.pair_layout);
        topDivider = itemView.findViewById(R.id.top_divider);
        bottomDivider = itemView.findViewById(R.id.bottom_divider);
        rewardLayout = itemView.findViewById(R.id.reward_layout);
        tokenAIcon = itemView.findViewById(R.id.ivSwapViewL);
        tokenBIcon = itemView.findViewById(R.id.ivSwapViewR);
        swapIcon = itemView.findViewById(R.id.ivSwapSwap);
        pairText = itemView.findViewById(R.id.tvSwapView);
        rewardTitleA = itemView.findViewById(R.id.reward_title_a);
        amountA = itemView.findViewById(R.id.reward_amount_a);
        rewardTitleB = itemView.findViewById(R.id.reward_title_b);
        amountB = itemView.findViewById(R.id.reward_amount_b);
    }
}
