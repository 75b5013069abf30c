/*
 * Lists asset totals in a RecyclerView. Each row shows the name, full name, coin amount, dollar
 * amount and icon, and a tap hands the TotalAssetsVo to the listener. setAssets replaces the list
 * and redraws all rows. onBindViewHolder fills the text, delegates the amounts to bindPriceValues
 * and starts the icon load. The constructor's Context is cast to BaseActivity when icons load, and
 * a listener must be set before rows are tapped.
 */
package app.adapter;

import android.content.Context;
import android.me.com.appbase.BaseActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.entity.TotalAssetsVo;

import app.util.ImageLoadUtils;

import java.util.List;
import app.util.AppUtils;

//多币种资产列表适配器
public class AssetAdapter extends RecyclerView.Adapter<TotalAssetsHolder> {
    private Context context;

    private View itemView;

    /**
     * This stays null until setAssets is called, and getItemCount then reports zero rows.
     */
    private List<TotalAssetsVo> assets;

    private TotalAssetsListener listener;

    public AssetAdapter(Context context) {
        this.context = context;
    }

    public void setAssets(List<TotalAssetsVo> assets) {
        this.assets = assets;
        this.notifyDataSetChanged();
    }

    @Override
    public TotalAssetsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        itemView = LayoutInflater.from(context).inflate(R.layout.item_total_assets, parent, false);
        TotalAssetsHolder holder = new TotalAssetsHolder(itemView);
        return holder;
    }

    @Override
    public void onBindViewHolder(TotalAssetsHolder holder, int position) {
        final TotalAssetsVo asset = assets.get(position);
        holder.titleText.setText(asset.getName());

        holder.valueText.setText(asset.getFullName());

        bindPriceValues(holder, asset);

        //加载图标
        ImageLoadUtils.loadImageMedium((BaseActivity) context, asset.getIcon(), holder.iconView, R.drawable.logo);

        holder.rootLayout.setOnClickListener(view -> {
            onAssetClicked(asset, view);
        });
    }

    private void onAssetClicked(TotalAssetsVo asset, View view) {
        listener.onTotalAssetsSelected(asset);
    }

    private void bindPriceValues(TotalAssetsHolder holder, TotalAssetsVo asset) {

        // 未指定显示精度时默认保留4位小数
        int decimals = asset.getShowDecimal() > 0 ? asset.getShowDecimal() : 4;
        // Both amounts use the same count of decimal places: showDecimal when it is positive,
        // otherwise 4. So showDecimal 0 and showDecimal 4 format alike.
        String coinValue = AppUtils.formatDecimalsTruncated(asset.getCoinValue(), decimals);
        holder.subtitleText.setText(coinValue);

        String usdtAmount = AppUtils.formatDecimalsTruncated(asset.getUsdtCoinValue(), decimals);
        // The currency sign goes in as the first format argument and the formatted dollar amount
        // as the second, filling the placeholders of total_assets_amount_tab.
        holder.amountText.setText(context.getString(R.string.total_assets_amount_tab, "$", usdtAmount));
    }

    public void setListener(TotalAssetsListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return assets != null ? assets.size() : 0;
    }
}
