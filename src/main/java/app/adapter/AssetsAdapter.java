/*
 * Binds a list of asset entries to inflated rows, showing each asset's logo, names and balance,
 * and lets the rows switch between two action areas. Binding chooses which action area is visible
 * from the entry's flag, computes the displayed amount, and wires three click handlers per row.
 * The handlers flip the two areas' visibility on the row's view holder and forward the event to
 * the single registered AssetActionListener. Call setAssets before or after attaching; until then
 * the list is empty.
 */
package app.adapter;

import android.content.Context;
import android.me.com.appbase.BaseActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.util.ImageLoadUtils;

import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.entity.TotalAssetsVo;

import java.util.List;
import app.util.AppUtils;

public class AssetsAdapter extends RecyclerView.Adapter<ManagedAssetViewHolder> {
    private Context context;
    private List<TotalAssetsVo> assets;
    /**
     * Holds only the most recently inflated row view; each onCreateViewHolder call overwrites it.
     */
    private View inflatedView;
    private AssetActionListener listener;

    public AssetsAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces the whole list reference and redraws every row, so later changes to the passed list
     * show only after another notify call.
     */
    public void setAssets(List<TotalAssetsVo> newAssets) {
        this.assets = newAssets;
        notifyDataSetChanged();
    }

    @Override
    public ManagedAssetViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        inflatedView = LayoutInflater.from(context).inflate(R.layout.adapter_item_asset2_row, parent, false);
        return new ManagedAssetViewHolder(inflatedView);
    }

    @Override
    public void onBindViewHolder(ManagedAssetViewHolder holder, int position) {
        final TotalAssetsVo assetsVo = assets.get(position);
        final String logoUrl = assetsVo.getIcon();
        final int flag = assetsVo.getFlag();
        final String iconName = assetsVo.getName();
        // Only the first row shows its divider.
        holder.divider.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        // The adapter's context must be a BaseActivity; any other context fails this cast with a
        // ClassCastException.
        ImageLoadUtils.loadImageSmall((BaseActivity) context, logoUrl, holder.iconView, R.drawable.ic_default_logo);
        holder.nameText.setText(iconName);
        holder.fullNameText.setText(assetsVo.getFullName());
        // Flag -1 shows only the first action area, flag -2 or lower hides both, and flag 0 or
        // higher shows only the second.
        holder.firstActionLayout.setVisibility(flag == -1 ? View.VISIBLE : View.GONE);
        holder.secondActionLayout.setVisibility(flag <= -1 ? View.GONE : View.VISIBLE);

        final String coinValue = assetsVo.getCoinValue();
        // The NEXA row adds the separately stored NEXA balance to the entry's own value, so
        // balance "5" plus coin value "3" shows 8 at the entry's decimals.
        if (TextUtils.equals("NEXA", iconName)) {
            String total = AppUtils.addDecimal(AppUtils.getNexaBalance(), coinValue);
            holder.valueText.setText(AppUtils.abbreviateAmountWithDigits(total, assetsVo.getShowDecimal()));
        } else {
            // For other assets, a positive extra amount kept under the asset name is added to the
            // value; otherwise the value is shown as is.
            String zeroValue = AppUtils.getZeroValue(iconName);
            if (AppUtils.isPositiveNumber(zeroValue)) {
                String total = AppUtils.abbreviateAmountWithDigits(AppUtils.addDecimal(zeroValue, coinValue), assetsVo.getShowDecimal());
                holder.valueText.setText(total);
            } else {
                String total = AppUtils.abbreviateAmountWithDigits(coinValue, assetsVo.getShowDecimal());
                holder.valueText.setText(total);
            }
        }
        holder.decimalText.setText(iconName);

        holder.rowLayout.setOnClickListener(view -> onItemClick(flag, holder, assetsVo, view));
        // Tapping the second area shows the first area and reports position 0, and tapping the
        // first area shows the second and reports position 1, so each tap swaps which area is
        // visible.
        holder.secondActionLayout.setOnClickListener(view -> onFirstActionClick(holder, assetsVo, view));
        holder.firstActionLayout.setOnClickListener(view -> onSecondActionClick(holder, assetsVo, view));
    }

    private void onSecondActionClick(ManagedAssetViewHolder holder, TotalAssetsVo assetsVo, View view) {
        holder.secondActionLayout.setVisibility(View.VISIBLE);
        holder.firstActionLayout.setVisibility(View.GONE);
        if (listener != null) {
            listener.onAssetAction(1, false, assetsVo);
        }
    }

    private void onFirstActionClick(ManagedAssetViewHolder holder, TotalAssetsVo assetsVo, View view) {
        holder.firstActionLayout.setVisibility(View.VISIBLE);
        holder.secondActionLayout.setVisibility(View.GONE);
        if (listener != null) {
            listener.onAssetAction(0, false, assetsVo);
        }
    }

    /**
     * Does nothing, not even the visibility swap, while no listener is set.
     */
    private void onItemClick(int flag, ManagedAssetViewHolder holder, TotalAssetsVo assetsVo, View view) {
        if (listener != null) {
            // A negative flag or a visible first area turns the row tap into the same swap as
            // tapping the first area, but reported with isAssetIcon true; only a row with flag 0
            // or higher and its first area hidden counts as a selection.
            if (flag < 0 || holder.firstActionLayout.getVisibility() == View.VISIBLE) {
                holder.secondActionLayout.setVisibility(View.VISIBLE);
                holder.firstActionLayout.setVisibility(View.GONE);
                listener.onAssetAction(1, true, assetsVo);
            } else {
                listener.onAssetSelect(assetsVo);
            }
        }
    }

    public void setListener(AssetActionListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // Reports zero rows while no list has been set.
        return assets == null ? 0 : assets.size();
    }
}
