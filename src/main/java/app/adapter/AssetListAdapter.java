/*
 * Shows a list of wealth assets in a RecyclerView, one inflated row per asset. setList stores the
 * list and two display flags and redraws every row. onBindViewHolder reads those flags to choose
 * the amount shown and whether the badge appears. A tap on a row goes through onItemClick to the
 * listener set by setOnItemClickListener.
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
import com.valnonix.chainge.android.entity.SubAssetsVo;
import com.valnonix.chainge.android.entity.WealthAssets;

import java.util.List;

import app.util.ImageLoadUtils;
import app.util.AppUtils;
import app.util.LogUtils;

public class AssetListAdapter extends RecyclerView.Adapter<AssetItemViewHolder> {

    private Context context;
    private List<WealthAssets> assets;
    private OnAssetClickListener clickListener;
    private View itemView;
    private boolean timeLock;
    private boolean hideBadge;

    public AssetListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Does nothing when no listener has been set; the view argument is not passed on.
     */
    private void onItemClick(WealthAssets asset, View v) {
        if (clickListener != null) {
            clickListener.onAssetClick(asset);
        }
    }

    /**
     * Replaces the list and both flags together, then refreshes all rows, since either flag
     * changes how every row binds; a null list shows zero rows.
     */
    public void setList(List<WealthAssets> assets, boolean timeLock, boolean hideBadge) {
        LogUtils.log("setList=====>");
        this.timeLock = timeLock;
        this.hideBadge = hideBadge;
        this.assets = assets;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public AssetItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        itemView = LayoutInflater.from(context).inflate(R.layout.item_list_asset, parent, false);
        return new AssetItemViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull AssetItemViewHolder holder, int position) {
        final WealthAssets asset = assets.get(position);
        String iconUrl = asset.getIcon();
        String amountString;
        if (timeLock) {
            // Time-locked view shows the first time-locked sub-asset, or zero if there is none
            List<SubAssetsVo> subAssets = asset.getSubAssetsVoTimeLockList();
            amountString = "0";
            if (null != subAssets && subAssets.size() > 0) {
                SubAssetsVo subAsset = subAssets.get(0);
                amountString = subAsset.getCoinValue();
            }
        } else {
            amountString = asset.getCoinValue();
        }

        // The context given to the constructor must be a BaseActivity, or this cast throws
        // ClassCastException when a row is bound.
        BaseActivity baseActivity = (BaseActivity) context;
        ImageLoadUtils.loadImageMedium(baseActivity, iconUrl, holder.icon, R.drawable.default_circle_card_image);
        holder.name.setText(asset.getName());
        holder.fullName.setText(asset.getFullName());
        // The raw amount string is formatted using the asset's showDecimal value before display;
        // for example, with time lock on and no time-locked sub-assets, the string "0" is
        // formatted.
        String displayAmount = AppUtils.formatDecimalsTruncated(amountString, asset.getShowDecimal());
        holder.amount.setText(displayAmount);
        holder.value.setText(asset.getName());
        holder.badge.setVisibility(hideBadge ? View.GONE : View.VISIBLE);
        // The click handler is set on every bind, so a recycled row reports the asset it now shows
        // rather than the one it showed before.
        holder.container.setOnClickListener(v -> onItemClick(asset, v));
    }

    public void setOnItemClickListener(OnAssetClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public int getItemCount() {
        return assets != null ? assets.size() : 0;
    }
}
