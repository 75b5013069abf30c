/*
 * Shows wealth assets in a RecyclerView and forwards row taps to a WealthAssetClickListener.
 * setData replaces the list and redraws every row. onBindViewHolder loads the icon, prints the
 * held amount cut to the asset's display decimals, and picks a reward section from the reward
 * type. Type 1 shows the yearly rate and daily reward; type 2 shows appended symbol text. The
 * context must be a BaseActivity, because binding casts it for image loading.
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

import app.util.AppUtils;
import app.util.ImageLoadUtils;

import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.entity.WealthAssets;

import java.math.BigDecimal;
import java.util.List;

public class WealthAssetsAdapter extends RecyclerView.Adapter<WealthAssetViewHolder> {
    /**
     * Overwritten on every inflation, so it only refers to the most recently created row view.
     */
    private View itemView;
    private Context context;
    private List<WealthAssets> assetList;
    private WealthAssetClickListener clickListener;

    public WealthAssetsAdapter(Context context) {
        this.context = context;
    }

    /**
     * 分发点击事件
     */
    private void dispatchClick(WealthAssets asset, View view) {
        if (clickListener != null) {
            clickListener.onWealthAssetClick(asset);
        }
    }

    public void setData(List<WealthAssets> assetList) {
        this.assetList = assetList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public WealthAssetViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        itemView = LayoutInflater.from(context).inflate(R.layout.layout_item_wealth_asset, parent, false);
        return new WealthAssetViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull WealthAssetViewHolder holder, int position) {
        WealthAssets asset = assetList.get(position);
        String icon = asset.getIcon();
        String coinValue = asset.getCoinValue();
        String name = asset.getName();
        // The cast throws ClassCastException if the adapter was built with a non-activity context.
        ImageLoadUtils.loadImageMedium((BaseActivity) context, icon, holder.iconImage, R.drawable.ic_logo);
        holder.nameText.setText(name);
        holder.fullNameText.setText(asset.getFullName());
        // The amount is truncated to the asset's display decimals, then formatted together with
        // the asset name.
        coinValue = AppUtils.formatDecimalsTruncated(coinValue, asset.getShowDecimal());
        holder.amountText.setText(context.getString(R.string.string_total_size, coinValue, asset.getName()));
        int rewardType = asset.getRewardType();
        // Any reward type other than 1 or 2 hides both reward sections.
        holder.rewardLayout.setVisibility(rewardType == 1 ? View.VISIBLE : View.GONE);
        holder.rewardSymbolLayout.setVisibility(rewardType == 2 ? View.VISIBLE : View.GONE);
        // The else branch runs for every type except 2, so its text is also set for rows whose
        // reward layout is hidden.
        if (rewardType == 2) {
            holder.rewardSymbolAppendText.setText(asset.getRewardSymbolAppend());
        } else {
            // 复利年化利率
            String compoundYearRate = asset.getCompoundYearRate();
            holder.rewardRateText.setText(context.getString(R.string.string_year_rate, AppUtils.shiftDecimalUp(compoundYearRate, 2)));

            // getOneReward可能为null
            String oneReward = asset.getOneReward();
            // The empty check runs first, so a null value is never parsed. For example, "0" hides
            // the reward marker and "0.5" shows it.
            boolean validReward = !TextUtils.isEmpty(oneReward) && (new BigDecimal(oneReward)).compareTo(BigDecimal.ZERO) > 0;
            holder.rewardImage.setVisibility(validReward ? View.VISIBLE : View.GONE);
            holder.rewardSymbolText.setVisibility(validReward ? View.VISIBLE : View.GONE);
            String rewardSymbol = asset.getRewardSymbol();
            // The reward symbol text is set even when its view is hidden, so the visibility above
            // alone decides what is shown.
            holder.rewardSymbolText.setText(context.getString(R.string.string_day_reward_amount, rewardSymbol));
        }

        // The listener is set again on each bind so that a recycled row reports its current asset.
        holder.rootLayout.setOnClickListener(view -> dispatchClick(asset, view));
    }

    public void setClickListener(WealthAssetClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        return assetList != null ? assetList.size() : 0;
    }
}
