/*
 * Lists withdrawal history entries in a RecyclerView, one item_withdraw_history row per
 * RailoneRegionModel. setRegions stores the list and redraws all rows. Each bind fills dates,
 * dollar amounts and dividers from the entry and wires a click to onItemClick, which forwards to
 * the RegionSelectListener only when one is set.
 */
package app.adapter;

import com.valnonix.chainge.android.R;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.valnonix.chainge.android.entity.RailoneRegionModel;

import app.util.AppUtils;
import app.util.DateUtils;

import java.util.List;

public class WithdrawHistoryAdapter extends RecyclerView.Adapter<WithdrawHistoryViewHolder> {

    private List<RailoneRegionModel> regions;
    private Context hostContext;
    private RegionSelectListener listener;
    private View itemView;

    public WithdrawHistoryAdapter(Context hostContext) {
        super();
        this.hostContext = hostContext;
    }

    private void onItemClick(RailoneRegionModel item, View view) {
        if (listener != null) {
            listener.onRegionSelected(item);
        }
    }

    public void setRegions(List<RailoneRegionModel> regions) {
        this.regions = regions;
        this.notifyDataSetChanged();
    }

    @Override
    public WithdrawHistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        itemView = LayoutInflater.from(hostContext).inflate(R.layout.item_withdraw_history, parent, false);
        return new WithdrawHistoryViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(WithdrawHistoryViewHolder holder, int position) {
        final RailoneRegionModel item = regions.get(position);
        // Only the first row shows the top divider and only the last shows the bottom one; a
        // single row shows both. These stay right only after a full rebind, which setRegions
        // triggers through notifyDataSetChanged.
        holder.topDivider.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        holder.bottomDivider.setVisibility(position == getItemCount() - 1 ? View.VISIBLE : View.GONE);
        // The end time fills the arrivalOnTime string, while the start time, formatted to the
        // minute, goes into the fullName view.
        holder.value.setText(hostContext.getString(R.string.arrivalOnTime, DateUtils.formatDateWithOffset(item.getEndTime())));
        holder.fullName.setText(DateUtils.formatMinute(item.getStartTime()));
        // Both amounts get a dollar sign before the two-decimal text from AppUtils, then go into
        // the format_amount_out and format_amount_in strings.
        String amount = "$" + AppUtils.formatTwoDecimals(item.getAmount());
        String realAmount = "$" + AppUtils.formatTwoDecimals(item.getRealAmount());
        holder.balance.setText(hostContext.getString(R.string.format_amount_out, amount));
        holder.price.setText(hostContext.getString(R.string.format_amount_in, realAmount));
        holder.container.setOnClickListener(view -> onItemClick(item, view));
    }

    @Override
    public int getItemCount() {
        return regions != null ? regions.size() : 0;
    }
}
