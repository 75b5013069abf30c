/*
 * Lists stake entries in a RecyclerView using StatsViewHolder under its generic field names.
 * symbolText shows the stake time, priceText the lock duration, changeText the staked XCHNG,
 * volumeText the vXCHNG amount and highText the days left. On each bind the current clock is
 * compared with the entry's unlock time to choose between the unlocked label in lowText and the
 * rate and days-left views.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.entity.StakeItemModel;

import app.util.DateUtils;

import java.util.Date;
import java.util.List;
import app.util.AppUtils;

public class StakeAdapter extends RecyclerView.Adapter<StatsViewHolder> {

    private Context context;
    private View itemView;
    private List<StakeItemModel> stakeItems;

    public StakeAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<StakeItemModel> items) {
        stakeItems = items;
        notifyDataSetChanged();
    }

    /**
     * Maps the duration code to a label: "12" to the 12-hour string, "24" to one day, "48" to two
     * days, and any other code to the em string. A null code throws NullPointerException in the
     * switch.
     */
    private String getDurationLabel(String t) {
        switch (t) {
            case "12":
                return context.getString(R.string.text_12_hours);
            case "24":
                return context.getString(R.string.text_1_day);
            case "48":
                return context.getString(R.string.text_2_days);
            default:
                return context.getString(R.string.em);
        }
    }


    @NonNull
    @Override
    public StatsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        itemView = LayoutInflater.from(context).inflate(R.layout.item_stake_list, parent, false);

        return new StatsViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull StatsViewHolder holder, int position) {
        StakeItemModel bean = stakeItems.get(position);

        // nameText appears only on the first row, and divider only on the last; a single row shows
        // both.
        holder.nameText.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        holder.divider.setVisibility(position == getItemCount() -1 ? View.VISIBLE : View.GONE);

        // getStakeTime must hold a decimal long; null or other text makes parseLong throw
        // NumberFormatException and fails the bind.
        String time = DateUtils.formatMinute(Long.parseLong(bean.getStakeTime()));
        String unlockTime = bean.getUnlockTime();
        // Current time in epoch milliseconds as a string, so it can go to AppUtils.isGreaterThan
        // with the string unlock time; the unlock time must use the same unit for the comparison
        // to hold.
        String nowTime = String.valueOf(new Date().getTime());
        String amount = AppUtils.formatTwoDecimals(bean.getAmount());
        String vAmount = AppUtils.formatTwoDecimals(bean.getvXCHNGAmount());
        String leftDays = bean.getLeftDays();
        holder.symbolText.setText(time);
        holder.priceText.setText(getDurationLabel(bean.getDuration()));
        holder.changeText.setText(context.getString(R.string.text_staking_amount, amount, "XCHNG"));
        holder.volumeText.setText(context.getString(R.string.vxchng_v1, vAmount, "vXCHNG"));
        holder.highText.setText(context.getString(R.string.left_days, leftDays));

        //is unlocked?
        if (AppUtils.isGreaterThan(nowTime, unlockTime)) {
            // Unlocked rows show lowText in place of the rate and days-left views. The else branch
            // restores them, which matters because recycled holders keep the visibility left by
            // their previous row.
            holder.lowText.setVisibility(View.VISIBLE);
            holder.rateText.setVisibility(View.GONE);
            holder.highText.setVisibility(View.GONE);
        } else {
            holder.lowText.setVisibility(View.GONE);
            holder.rateText.setVisibility(View.VISIBLE);
            holder.highText.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public int getItemCount() {
        return stakeItems != null ? stakeItems.size():0;
    }
}
