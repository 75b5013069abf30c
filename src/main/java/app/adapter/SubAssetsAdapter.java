/*
 * Lists sub-asset entries in a RecyclerView and forwards a tapped entry to a SubAssetListener.
 * Each bind loads the icon and shows the chain names. It also displays an amount truncated with 6
 * passed as the decimals argument. That amount comes either from the entry or, for one chain, from
 * AppUtils.getZeroValue.
 */
package app.adapter;

import android.content.Context;
import android.me.com.appbase.BaseActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.util.ImageLoadUtils;

import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.entity.SubAssetsVo;

import java.util.List;
import app.util.AppUtils;

public class SubAssetsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<SubAssetsVo> subAssets;
    private SubAssetListener listener;

    /**
     * Binding casts the context to BaseActivity, so it must be one.
     */
    public SubAssetsAdapter(Context context) {
        this.context = context;
    }

    public void setSubAssets(List<SubAssetsVo> subAssets) {
        this.subAssets = subAssets;
        this.notifyDataSetChanged();
    }

    @Override
    public SubAssetViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view =
                LayoutInflater.from(context).inflate(R.layout.item_subassets, parent, false);
        return new SubAssetViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int pos) {
        SubAssetViewHolder holder = (SubAssetViewHolder) viewHolder;
        SubAssetsVo vo = subAssets.get(pos);

        // The image source passed to the loader is the entry's getIconColor value.
        String icon = vo.getIconColor();
        String coinValue = vo.getCoinValue();

        ImageLoadUtils.loadImageSmall((BaseActivity) context, icon, holder.coinIcon,
                R.drawable.logo_default);
        holder.chainName.setText(vo.getChain());
        holder.chainFullName.setText(vo.getChainFullName());

        // Matched ignoring case; for this chain the stored coinValue is replaced by getZeroValue
        // for the entry's name and written back into the entry, so the listener later receives the
        // replaced value.
        if (AppUtils.equalsIgnoreCaseNullSafe("solana", vo.getChainFullName())) {
            coinValue = AppUtils.getZeroValue(vo.getName());
            vo.setCoinValue(coinValue);
            holder.coinValueText.setText(AppUtils.formatDecimalsTruncated(coinValue, 6));
            holder.coinNameText.setText(vo.getName());
        } else {
            String formatBalance = AppUtils.formatDecimalsTruncated(coinValue, 6);
            holder.coinValueText.setText(formatBalance);
            holder.coinNameText.setText(vo.getName());
        }
        holder.itemLayout.setOnClickListener(v -> onSubAssetClick(vo, v));

    }

    private void onSubAssetClick(SubAssetsVo vo, View view) {
        if (listener != null) {
            listener.onSubAssetSelected(vo);
        }
    }

    public void setListener(SubAssetListener listener) {
        this.listener = listener;
    }


    @Override
    public int getItemCount() {
        // A null list counts as empty, so nothing binds before setSubAssets.
        return subAssets != null ? subAssets.size() : 0;
    }
}
