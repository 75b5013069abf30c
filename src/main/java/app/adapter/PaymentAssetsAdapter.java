/*
 * Lists WealthAssets in wealth_item2 rows, where one asset type for the whole adapter decides
 * which balance each row shows and how its names are labeled. Type 2 reads the first time-lock
 * entry. Type 3 adds the written and bought amounts of the first put or call option entry. Any
 * other type uses the asset's own coin value. The result falls back to "0" when no entry exists
 * and is abbreviated to the asset's show decimals before display.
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
import com.valnonix.chainge.android.entity.SubAssetsVo;
import com.valnonix.chainge.android.entity.WealthAssets;

import java.math.BigDecimal;
import java.util.List;
import app.util.AppUtils;

public class PaymentAssetsAdapter extends RecyclerView.Adapter<AssetViewHolder> {
    private Context context;
    private int assetType;
    /**
     * Read only when assetType is 3, where 2 selects put options and any other value selects call
     * options.
     */
    private int subType;
    private List<WealthAssets> assets;
    private View itemView;
    private PaymentAssetClickListener listener;
    public PaymentAssetsAdapter(Context context){
        this.context = context;
    }

    private void onItemClick(WealthAssets wealthAssets, View v){
        if(listener != null){
            listener.onAssetClick(wealthAssets);
        }
    }

    public void setAssets(List<WealthAssets> assets, int assetType, int subType){
        this.assets = assets;
        this.assetType = assetType;
        this.subType = subType;
        notifyDataSetChanged();
    }

    /**
     * Leaves subType as it was, or 0 if setAssets was never called, so a type 3 list shown through
     * this method reuses the earlier sub type.
     */
    public void setAssetsByType(List<WealthAssets> assets, int assetType){
        this.assets = assets;
        this.assetType = assetType;
        notifyDataSetChanged();
    }

    @Override
    public AssetViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        itemView = LayoutInflater.from(context).inflate(R.layout.wealth_item2,parent,false);
        return new AssetViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(AssetViewHolder holder, int position) {
        WealthAssets wealthAssets = assets.get(position);
        String icon = wealthAssets.getIcon();
        String value = "0";
        // asset type 2 shows the time-locked balance, type 3 the option balance (sub type 2: put, otherwise call)
        if(assetType == 2){
            List<SubAssetsVo> list = wealthAssets.getSubAssetsVoTimeLockList();
            if(list != null && list.size() > 0){
                value = list.get(0).getCoinValue();
            }
        }else if(assetType == 3){
            List<SubAssetsVo> list;
            if(subType == 2){
               list = wealthAssets.getPutOptionBalance();
            }else {
                list = wealthAssets.getCallOptionBalance();
            }
            if(list != null && list.size() > 0){
                SubAssetsVo sub = list.get(0);
                // TextUtils.isEmpty treats null and empty strings as zero. Any other text must
                // parse as a number, or the BigDecimal constructor throws NumberFormatException.
                BigDecimal writtenBigValue = TextUtils.isEmpty(sub.getWritten()) ? BigDecimal.ZERO:new BigDecimal(sub.getWritten());
                BigDecimal boughtBigValue = TextUtils.isEmpty(sub.getBought()) ? BigDecimal.ZERO :new BigDecimal(sub.getBought());
                // For example, written "60" and bought "40" give 100. stripTrailingZeros turns
                // that into 1E+2, and toPlainString prints it back as "100".
                value = writtenBigValue.add(boughtBigValue).stripTrailingZeros().toPlainString();
            }

        }else {
            value = wealthAssets.getCoinValue();
        }
        ImageLoadUtils.loadImageMedium((BaseActivity) context,icon,holder.icon,R.drawable.token_placeholder);
        String symbol =wealthAssets.getName();
        String fullSymbol = wealthAssets.getFullName();
        // The type 2 label is time-lock, the type 3 put label is option name, and the type 3 call
        // label is fund staking. Other types keep the raw names.
        if(assetType == 2){
            symbol = context.getString(R.string.assets_timelock_name,symbol);
            fullSymbol = context.getString(R.string.assets_timelock_name,fullSymbol);
        }else if(assetType == 3){
            if(subType == 2){
                symbol = context.getString(R.string.assets_option_name,symbol);
                fullSymbol = context.getString(R.string.assets_option_name,fullSymbol);
            }else {
                symbol = context.getString(R.string.wallet_detail_fund_staking,symbol);
                fullSymbol = context.getString(R.string.wallet_detail_fund_staking,fullSymbol);
            }
        }
        holder.name.setText(symbol);
        holder.fullName.setText(fullSymbol);
        String convertedVal = AppUtils.abbreviateAmountWithDigits(value,wealthAssets.getShowDecimal());
        holder.amount.setText(convertedVal);
        // The value view repeats the decorated symbol, not the raw name.
        holder.value.setText(symbol);
        holder.badge.setVisibility(View.GONE);
        holder.container.setOnClickListener(v->onItemClick(wealthAssets, v));

    }

    public void setListener(PaymentAssetClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return assets != null ? assets.size() : 0;
    }
}
