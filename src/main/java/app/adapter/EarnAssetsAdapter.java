/*
 * Lists earn assets in a RecyclerView, one EarnAssetHolder per row. Each bind loads the asset icon
 * and writes the name and APY labels. It also formats the daily, total and claimable earnings to
 * the asset's own count of shown decimals, each labelled with the asset name. Taps on a row's
 * action area reach the EarnAssetClickListener set through setListener; with no listener set, taps
 * do nothing.
 */
package app.adapter;

import android.content.Context;
import android.me.com.appbase.BaseActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.entity.EarnAssetsVo;

import app.util.ImageLoadUtils;

import java.util.List;
import app.util.AppUtils;

public class EarnAssetsAdapter extends RecyclerView.Adapter<EarnAssetHolder> {

    private List<EarnAssetsVo> items;
    private View itemView;
    private Context context;
    /**
     * Optional; onItemClick checks it for null, so it may be set before or after data arrives.
     */
    private EarnAssetClickListener listener;

    public EarnAssetsAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<EarnAssetsVo> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public EarnAssetHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        itemView = LayoutInflater.from(context).inflate(R.layout.item_earn_asset_view, parent, false);

        return new EarnAssetHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull EarnAssetHolder holder, int position) {
        EarnAssetsVo assetsVo = items.get(position);

        // The context is cast to BaseActivity for the image loader, so this adapter must be built
        // with a BaseActivity; any other Context throws ClassCastException on the first bind.
        ImageLoadUtils.loadImageMedium((BaseActivity)context, assetsVo.getIcon(), holder.iconView, R.drawable.ic_moe);
        String name = assetsVo.getName();
        holder.nameView.setText(context.getString(R.string.text_earn_asset_label, name));
        holder.apyView.setText(context.getString(R.string.text_xchng_apy, assetsVo.getApy(), name));

        holder.topDivider.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        holder.bottomDivider.setVisibility(position == getItemCount() - 1 ? View.VISIBLE : View.GONE);

        // One showDecimal value applies to all three amounts below, so they share the same
        // precision within a row.
        int showDecimal = assetsVo.getShowDecimal();
        String dailyEarned = AppUtils.formatDecimalsTruncated(assetsVo.getDaliyEarns(), showDecimal);
        String totalEarned = AppUtils.formatDecimalsTruncated(assetsVo.getTotalEarned(), showDecimal);
        String claimNow = AppUtils.formatDecimalsTruncated(assetsVo.getClaimNow(), showDecimal);

        holder.dailyEarnedView.setText(context.getString(R.string.text_staking_amount, dailyEarned, name));
        holder.totalEarnedView.setText(context.getString(R.string.text_staking_amount, totalEarned, name));
        holder.claimNowView.setText(context.getString(R.string.text_staking_amount, claimNow, name));

        // The lambda captures this row's assetsVo, so a tap reports the asset bound at that time;
        // rebinding a recycled holder replaces the listener with one for the new asset.
        holder.actionLayout.setOnClickListener((v) -> onItemClick(assetsVo, v));
    }

    public void setListener(EarnAssetClickListener listener) {
        this.listener = listener;
    }

    private void onItemClick(EarnAssetsVo assetsVo, View v) {
        if (listener != null) {
            listener.onEarnAssetClick(assetsVo);
        }
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size():0;
    }

}
