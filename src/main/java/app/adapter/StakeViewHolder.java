package app.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valnonix.chainge.android.R;

/**
 * One stake of StakeAdapter: time, duration, amounts, days left and the lock state.
 */
class StakeViewHolder extends RecyclerView.ViewHolder {
    final TextView nameText;
    final View divider;
    final TextView symbolText;
    final TextView priceText;
    final TextView changeText;
    final TextView volumeText;
    final TextView highText;
    final TextView lowText;
    final TextView rateText;

    StakeViewHolder(View itemView) {
        super(itemView);
        nameText = itemView.findViewById(R.id.tv_name);
        divider = itemView.findViewById(R.id.divider);
        symbolText = itemView.findViewById(R.id.tv_time);
        priceText = itemView.findViewById(R.id.tv_duration);
        changeText = itemView.findViewById(R.id.tv_stake_amount);
        volumeText = itemView.findViewById(R.id.tv_volume);
        highText = itemView.findViewById(R.id.tv_left_days);
        lowText = itemView.findViewById(R.id.tv_unstake_now);
        rateText = itemView.findViewById(R.id.tv_rate);
    }
}
