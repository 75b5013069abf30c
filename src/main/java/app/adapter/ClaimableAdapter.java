/*
 * Shows a list of claimable reward periods in a RecyclerView, one card per DaoClaimableModel, and
 * passes claim taps to a ClaimableClickListener. setData swaps in the list and redraws everything.
 * Each bind maps the model's integer status to an icon, a background, a text color and a label,
 * and turns the period string into a quarter label. Statuses 1 and 2 get their own styling, and
 * any other value falls to the default styling. Status 3 also shows "N/A" for every reward amount.
 */
package app.adapter;

import com.valnonix.chainge.android.R;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.util.AppUtils;

import com.valnonix.chainge.android.entity.DaoClaimableModel;

import java.util.List;

public class ClaimableAdapter extends RecyclerView.Adapter<ClaimableViewHolder> {

    private Context context;
    private List<DaoClaimableModel> models;
    private ClaimableClickListener listener;
    /**
     * Keeps only the most recently inflated row; each holder keeps its own view.
     */
    private View itemView;

    public ClaimableAdapter(Context context){
        this.context = context;
    }

    /**
     * Runs from a row's action button. Taps are dropped quietly until setListener has been called.
     */
    private void onClaimClicked(DaoClaimableModel model, View v){
        if(listener != null){
            listener.onClaimClick(model);
        }
    }

    /**
     * Picks the drawable drawn at the right end of the status text: statuses 1 and 2 have their
     * own, and any other value, 3 included, keeps the default.
     */
    private int getStatusDrawable(int status){
        int resId = R.drawable.bg_claim_status_default;
        switch(status){
            case 1:
                resId = R.drawable.bg_claim_status_1;
                break;
            case 2:
                resId = R.drawable.bg_claim_status_2;
                break;
            default:
                break;
        }
        return resId;
    }

    /**
     * Chooses the card's status icon with the same mapping as getStatusDrawable: 1 and 2 are
     * specific, and everything else is default.
     */
    private int getStatusIcon(int status){
        int resId = R.drawable.ic_claim_status_default;
        switch (status){
            case 1:
                resId = R.drawable.ic_claim_status_1;
                break;
            case 2:
                resId = R.drawable.ic_claim_status_2;
                break;
            default:
                break;
        }
        return resId;
    }

    /**
     * Resolves colors through Context.getColor, so the context must be kept for as long as rows
     * are bound.
     */
    private int getStatusColor(int status){
        int color;
        switch (status){
            case 1:
                color = context.getColor(R.color.text_input_focused);
                break;
            case 2:
                color = context.getColor(R.color.text_claim_pending);
                break;
            default:
                color = context.getColor(R.color.text_hint_grey);
                break;
        }
        return color;
    }

    /**
     * Status 1 reads as claimed, 2 as pending, and any other value as not yet available.
     */
    private String getStatusLabel(int status){
        String label;
        switch (status){
            case 1:
                label = context.getString(R.string.labelClaimed);
                break;
            case 2:
                label = context.getString(R.string.pendingClaiming);
                break;
            default:
                label = context.getString(R.string.notAvailableYet);
                break;
        }
        return label;
    }

    // period holds a four-digit year followed by the quarter number, e.g. "202101"
    private String formatPeriod(String period){
        // A null, empty or shorter-than-six string is returned as is, so null gives null.
        if(TextUtils.isEmpty(period) || period.length() < 6){
            return period;
        }
        String year = period.substring(0,4);
        // Takes everything after the year, so "2021012" yields "012" and, like any unmatched
        // suffix, lands on Q4.
        String quarterStr = period.substring(4);
        String quarterVal = "Q";
        switch (quarterStr){
            case "01":
                quarterVal = quarterVal + "1";
                break;
            case "02":
                quarterVal = quarterVal + "2";
                break;
            case "03":
                quarterVal = quarterVal + "3";
                break;
            default:
                quarterVal = quarterVal + "4";
        }

        // Example: "202103" gives year "2021" and "Q3", passed in that order (quarter, then year)
        // to format_two_period.
        return context.getString(R.string.format_two_period, quarterVal, year);
    }


    public void setData(List<DaoClaimableModel> models) {
        // Stores the caller's list reference, so later changes to that list show up only after
        // another notify call.
        this.models = models;
        notifyDataSetChanged();
    }

    @Override
    public ClaimableViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        itemView = LayoutInflater.from(context).inflate(R.layout.item_staking_rewards_adapter, parent, false);
        return new ClaimableViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ClaimableViewHolder holder, int position) {
        // models is non-null here because getItemCount reports 0 while it is null, so no bind
        // happens.
        DaoClaimableModel model = models.get(position);
        // The top divider shows only on the first card and the bottom one only on the last, so a
        // one-item list shows both.
        holder.topDivider.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        holder.bottomDivider.setVisibility(position == getItemCount()-1 ? View.VISIBLE : View.GONE);
        int status = model.getStatus();

        holder.periodText.setText(formatPeriod(model.getPeriod()));
        holder.statusIcon.setImageResource(getStatusIcon(status));
        holder.statusText.setText(getStatusLabel(status));
        holder.statusText.setTextColor(getStatusColor(status));
        holder.statusText.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getDrawable(getStatusDrawable(status)), null);
        holder.usdtLabel.setText(context.getString(R.string.rewards, "USDT"));
        holder.usdcLabel.setText(context.getString(R.string.rewards, "USDC"));
        holder.wbtcLabel.setText(context.getString(R.string.rewards, "WBTC"));
        holder.ethLabel.setText(context.getString(R.string.rewards, "ETH"));
        holder.xchngLabel.setText(context.getString(R.string.rewards, "XCHNG"));
        // Each value line reads "N/A" for status 3; otherwise it joins the formatted amount and
        // the symbol through format_two.
        holder.usdtValue.setText(status == 3 ? "N/A" : context.getString(R.string.format_two, AppUtils.formatSmallPrice(model.getUSDT()), "USDT"));
        holder.usdcValue.setText(status == 3 ? "N/A" : context.getString(R.string.format_two, AppUtils.formatSmallPrice(model.getUSDC()), "USDC"));
        holder.wbtcValue.setText(status == 3 ? "N/A" : context.getString(R.string.format_two, AppUtils.formatSmallPrice(model.getWBTC()), "WBTC"));
        holder.ethValue.setText(status == 3 ? "N/A" : context.getString(R.string.format_two, AppUtils.formatSmallPrice(model.getETH()), "ETH"));
        holder.xchngValue.setText(status == 3 ? "N/A" : context.getString(R.string.format_two, AppUtils.formatSmallPrice(model.getXCHNG()), "XCHNG"));

        // Only pending (status 2) rows offer the claim action.
        holder.actionButton.setVisibility(status == 2 ? View.VISIBLE : View.GONE);
        // The listener is replaced on every bind so that it captures this position's model, not
        // one from the holder's earlier use.
        holder.actionButton.setOnClickListener( v -> {
            onClaimClicked(model, v);
        });
    }

    public void setListener(ClaimableClickListener listener){
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return models != null ? models.size() : 0;
    }
}
