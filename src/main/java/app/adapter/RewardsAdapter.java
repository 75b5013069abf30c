/*
 * Shows a list of rewards, with one title and one amount per RewardsModel. setRewards swaps in a
 * new list and redraws every row. onBindViewHolder labels both the full name and the short name by
 * asset type, and it formats only positive amounts. A null list counts as empty.
 */
package app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.entity.RewardsModel;


import java.math.BigDecimal;
import java.util.List;
import app.util.AppUtils;

public class RewardsAdapter extends RecyclerView.Adapter<RewardsViewHolder> {

    private View inflatedView;
    private List<RewardsModel> rewards;
    private Context context;

    public RewardsAdapter(Context context) {
        this.context = context;
    }

    public void setRewards(List<RewardsModel> rewards) {
        this.rewards = rewards;
        notifyDataSetChanged();
    }

    @Override
    public RewardsViewHolder onCreateViewHolder(ViewGroup p0, int p1) {
        // Rows are inflated without attaching, leaving that to RecyclerView.
        inflatedView = LayoutInflater.from(context).inflate(R.layout.item_rewards, p0, false);
        return new RewardsViewHolder(inflatedView);
    }

    @Override
    public void onBindViewHolder(RewardsViewHolder holder, int p1) {
        RewardsModel rewardsModel = rewards.get(p1);

        int assetsType = rewardsModel.getAssetsType();

        String rewardAssetsFullName = rewardsModel.getFullName();
        // Asset types 2, 3 and 4 wrap the full name in the hybrid, burn or lock label that
        // PoolsAdapter also uses. Any other type shows the name unchanged.
        if (assetsType==2){
            rewardAssetsFullName = context.getString(R.string.pools_token_hybrid,rewardAssetsFullName);
        }else if (assetsType==3){
            rewardAssetsFullName = context.getString(R.string.pools_token_burn,rewardAssetsFullName);
        }else if (assetsType==4){
            rewardAssetsFullName = context.getString(R.string.pools_token_lock,rewardAssetsFullName);
        }
        holder.titleText.setText(rewardAssetsFullName);

        String amount = rewardsModel.getAmount();
        // Null, empty, zero or negative amounts show N/A. The emptiness check runs first, so
        // BigDecimal never parses an empty string. A non-empty string that is not a number makes
        // the BigDecimal constructor throw NumberFormatException, and the bind fails.
        if (!TextUtils.isEmpty(amount) && new BigDecimal(amount).compareTo(BigDecimal.ZERO)>0) {
            // The grouped amount is placed into the order_total_amount format and then joined with
            // the labelled short name. For example, amount 1000 for a type 3 asset becomes the
            // formatted total followed by the burn-labelled name.
            amount = context.getString(R.string.order_total_amount,AppUtils.formatGroupedNumber(amount));
            String rewardName = rewardsModel.getName();
            // The same type labels as the title, applied here to the short name.
            if (assetsType==2){
                rewardName = context.getString(R.string.pools_token_hybrid,rewardName);
            }else if (assetsType==3){
                rewardName = context.getString(R.string.pools_token_burn,rewardName);
            }else if (assetsType==4){
                rewardName = context.getString(R.string.pools_token_lock,rewardName);
            }
            holder.amountText.setText(context.getString(R.string.string_two_part_concatenation, amount, rewardName));
        } else {
            holder.amountText.setText("N/A");
        }
    }

    @Override
    public int getItemCount() {
        return rewards != null ? rewards.size() : 0;
    }
}
