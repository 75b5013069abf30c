/*
 * Lists TotalAssetsVo assets in rows from view_assets_list_row, each with an icon, a name and a
 * full name. An asset whose balance is above zero also shows its balance and a badge; any other
 * asset shows only the rate view. Taps on the action layout go to onSecondaryClick and taps on the
 * rate view go to onPrimaryClick, when a SelectAssetActionListener is set.
 */
package app.adapter;

import android.content.Context;
import android.me.com.appbase.BaseActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.util.ImageLoadUtils;

import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.entity.TotalAssetsVo;

import java.math.BigDecimal;
import java.util.List;
import app.util.AppUtils;

public class SelectAssetListAdapter extends RecyclerView.Adapter<EarnPromoHolder> {
    private Context context;
    private List<TotalAssetsVo> items;
    private View itemView;
    private SelectAssetActionListener actionListener;

    public SelectAssetListAdapter(Context context) {
        this.context = context;
    }

    private void handlePrimaryClick(TotalAssetsVo itemData, View view) {
        if (actionListener != null) {
            actionListener.onPrimaryClick(itemData);
        }
    }

    private void handleSecondaryClick(TotalAssetsVo itemData, View view) {
        if (actionListener != null) {
            actionListener.onSecondaryClick(itemData);
        }
    }

    /**
     * This setter and setActionListener write the same field, so whichever is called last decides
     * which listener receives clicks.
     */
    public void setOnItemClickListener(SelectAssetActionListener listener) {
        this.actionListener = listener;
    }

    public void setItems(List<TotalAssetsVo> availableAssets) {
        this.items = availableAssets;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public EarnPromoHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        itemView = LayoutInflater
            .from(context)
            .inflate(R.layout.view_assets_list_row, parent, false);
        return new EarnPromoHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull EarnPromoHolder holder, int position) {
        TotalAssetsVo kline = items.get(position);
        String symbol = kline.getIcon();
        holder.topDivider.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        // The context given to the constructor must be a BaseActivity, or this cast throws on the
        // first bind.
        ImageLoadUtils.loadImageMedium((BaseActivity) context, symbol, holder.iconView, R.drawable.ic_initializing_icon);
        holder.titleView.setText(kline.getName());
        holder.subtitleView.setText(kline.getFullName());
        String coinBalance = kline.getCoinValue();
        // A non-empty balance must parse as a BigDecimal, or onBindViewHolder throws
        // NumberFormatException. For example, "0" and "0.00" both compare equal to zero, so they
        // take the else branch and show the rate view.
        if (!TextUtils.isEmpty(coinBalance) && new BigDecimal(coinBalance).compareTo(BigDecimal.ZERO) > 0) {
            holder.valueView.setVisibility(View.VISIBLE);
            holder.badgeView.setVisibility(View.VISIBLE);
            holder.rateView.setVisibility(View.GONE);
            // The balance is shortened using the asset's showDecimal, then shown next to the
            // asset's name.
            coinBalance = AppUtils.abbreviateAmountWithDigits(coinBalance, kline.getShowDecimal());
            holder.valueView.setText(context.getString(R.string.token_price_format, coinBalance, kline.getName()));
        } else {
            holder.valueView.setVisibility(View.GONE);
            holder.badgeView.setVisibility(View.GONE);
            holder.rateView.setVisibility(View.VISIBLE);
        }
        // Both listeners are set on every bind, so a recycled holder reports the asset now in its
        // row and not the one it showed before.
        holder.actionLayout.setOnClickListener(v -> {
            handleSecondaryClick(kline, v);
        });
        // The rate view is GONE for assets with a positive balance, so the primary click can only
        // come from rows whose balance is empty or not above zero.
        holder.rateView.setOnClickListener(v -> {
            handlePrimaryClick(kline, v);
        });
    }

    public void setActionListener(SelectAssetActionListener actionListener) {
        this.actionListener = actionListener;
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }
}
