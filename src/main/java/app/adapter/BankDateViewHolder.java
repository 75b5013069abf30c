/*
 * Looks up the four child views of one bank-date row once, when the holder is created.
 * BankDateAdapter can then set divider visibility, title text and container background on each
 * bind without searching the view tree again.
 */
package app.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valnonix.chainge.android.R;

class BankDateViewHolder extends  RecyclerView.ViewHolder {

    View topDivider,bottomDivider;
    public TextView titleView;
    public RelativeLayout container;
    public BankDateViewHolder(View itemView){
        super(itemView);
        topDivider = itemView.findViewById(R.id.v_mood_divider_top);
        container = itemView.findViewById(R.id.rl_bank_date_item);
        titleView = itemView.findViewById(R.id.tv_bank_date_title);
        bottomDivider = itemView.findViewById(R.id.v_mood_divider_bottom);

    }
}
