/*
 * Lists SubAssetsVo entries as rows with icon, network name, balance, asset name and a low-gas
 * badge. A tap on the badge passes that entry to a SubAssetAddGasListener. The shown balance comes
 * from a different source depending on the chain name. setRestartRequest resubmits through the
 * popup field with gas when a popup is set.
 */
package app.adapter;

import android.content.Context;
import android.me.com.appbase.BaseActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.popup.TransferAmountPopup;
import app.util.LogUtils;
import app.util.ImageLoadUtils;
import app.util.JsonUtils;

import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.entity.SubAssetsVo;

import java.util.List;
import app.util.AppUtils;

public class SubAssetAdapter extends RecyclerView.Adapter<SubAssetHolder> {

    private Context context;

    private List<SubAssetsVo> subAssets;

    private SubAssetAddGasListener listener;

    public SubAssetAdapter(Context context) {
        this.context = context;
    }

    /**
     * While this is null, setRestartRequest only logs.
     */
    private TransferAmountPopup popup;

    private void onItemClick(SubAssetsVo item, View view) {
        if (listener != null){
            listener.onSubAssetSelected(item);
        }
    }

    public void setRestartRequest(){

        LogUtils.log("setRestartRequest=========>");
        if (popup != null){
            popup.submitWithGas();
        }
    }
    public void setSubAssets(List<SubAssetsVo> subAssets) {
        this.subAssets = subAssets;
        notifyDataSetChanged();
    }

    public void setListener(SubAssetAddGasListener sub) {
        this.listener = sub;
    }
    /**
     * Holds only the most recently inflated row, and each holder keeps its own view.
     */
    private View        itemView;
    @NonNull
    @Override
    public SubAssetHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        itemView = LayoutInflater.from(context)
                .inflate(R.layout.wallet_sub_asset_item, parent, false);
        return new SubAssetHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull SubAssetHolder holder, int position) {
        SubAssetsVo sub = subAssets.get(position);

        String icon = sub.getIcon();
        // The cast needs an activity context, and icon_token is the placeholder passed with the
        // item's icon.
        ImageLoadUtils.loadImageMedium((BaseActivity) context, icon, holder.iconView, R.drawable.icon_token);
        holder.chainNameView.setText(context.getString(R.string.wallet_network_type, sub.getChainFullName()));
        // Chain names are compared without regard to case, and null names match no branch. For
        // Nexa the shown value comes from AppUtils, not from the item. If that call throws, the
        // exception is only printed and the value text is cleared.
        if(AppUtils.equalsIgnoreCaseNullSafe(sub.getChainFullName(),"Nexa")){
            try {
                String balance =  AppUtils.getNexaBalance();
                holder.valueView.setText(AppUtils.abbreviateWithFourDigits(balance));
            }catch (Exception e){
                e.printStackTrace();
                holder.valueView.setText("");
            }
        }else if (AppUtils.equalsIgnoreCaseNullSafe(sub.getChainFullName(),"solana")){
            // For Solana the value comes from AppUtils.getZeroValue, keyed on the asset name
            // instead of the item's coin value.
            String data = AppUtils.getZeroValue(sub.getName());
            holder.valueView.setText(AppUtils.abbreviateWithFourDigits(data));
        }else {
            // For any other chain, including a null chain name, the item's own coin value is
            // shortened with abbreviateWithFourDigits.
            holder.valueView.setText(AppUtils.abbreviateWithFourDigits(sub.getCoinValue()));
        }

        holder.nameView.setText(sub.getName());

        // The badge shows only when gas is short. Its click handler is set either way, but a view
        // that is GONE cannot be tapped.
        holder.badgeView.setVisibility(sub.isNotEnoughGas() ? View.VISIBLE : View.GONE);
        holder.badgeView.setOnClickListener(v -> onItemClick(sub, v));
    }

    @Override
    public int getItemCount() {
        // A null list before setSubAssets reports zero rows.
        return subAssets != null ? subAssets.size() : 0;
    }
}
