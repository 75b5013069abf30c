/*
 * Feeds a list of asset items into a RecyclerView, one row per item, and passes taps back through
 * a DexAssetListener. The caller supplies the list with setItems or setItemsFormatted, and either
 * call redraws the whole list. onBindViewHolder then fills the names, the icon and a displayed
 * amount, choosing one of three ways to compute that amount.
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
import com.valnonix.chainge.android.entity.DexAssetsItem;

import java.util.List;
import app.util.AppUtils;

public class DexAssetsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<DexAssetsItem> items;
    private DexAssetListener listener;

    /**
     * When true, the name, full name and symbol are shown through the wrapped_name string
     * resource; setItems leaves the last value untouched.
     */
    private boolean itemsFormatted;

    /**
     * The context must be a BaseActivity, since binding casts it for image loading; any other
     * context fails with ClassCastException.
     */
    public DexAssetsAdapter(Context context) {
        this.context = context;
    }

    public void setItemsFormatted(List<DexAssetsItem> items, boolean itemsFormatted) {
        this.items = items;
        this.itemsFormatted = itemsFormatted;
        this.notifyDataSetChanged();
    }


    public void setItems(List<DexAssetsItem> items) {
        this.items = items;
        this.notifyDataSetChanged();
    }

    @Override
    public DexAssetViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view =
                LayoutInflater.from(context).inflate(R.layout.item_dex_assets, parent, false);
        return new DexAssetViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int pos) {
        // The cast holds because onCreateViewHolder only ever creates DexAssetViewHolder.
        DexAssetViewHolder holder = (DexAssetViewHolder) viewHolder;
        DexAssetsItem item = items.get(pos);
        String icon = item.getIcon();
        String coinValue = item.getCoinValue();
        String itemName = item.getName();

        ImageLoadUtils.loadImageSmall((BaseActivity) context, icon, holder.coinIcon,
                R.drawable.logo_default);

        holder.nameText.setText(itemsFormatted ? context.getString(R.string.wrapped_name,
                item.getName()) : itemName);
        holder.fullNameText.setText(itemsFormatted ? context.getString(R.string.wrapped_name,
                item.getFullName()) : item.getFullName());


        // The item whose name equals this literal takes the result of AppUtils.addDecimal on
        // getNexaBalance and coinValue, truncated to the item's getShowDecimal count.
        boolean isNexa = TextUtils.equals("NEXA", itemName);
        if (isNexa) {
            String balance = AppUtils.getNexaBalance();
            String totalAmount = AppUtils.addDecimal(balance, coinValue);
            String formatBalance =
                    AppUtils.formatDecimalsTruncated(totalAmount, item.getShowDecimal());
            holder.valueText.setText(formatBalance);
        } else {
            //其他币种
            String zeroValue = AppUtils.getZeroValue(itemName);
            // For other items, getZeroValue's result is combined with coinValue and abbreviated
            // only when it is a positive number; otherwise coinValue alone is truncated.
            if (AppUtils.isPositiveNumber(zeroValue)) {
                String sumAmount = AppUtils.addDecimal(zeroValue, coinValue);
                sumAmount = AppUtils.abbreviateAmountWithDigits(sumAmount, item.getShowDecimal());
                holder.valueText.setText(sumAmount);
            } else {
                String formatBalance =
                        AppUtils.formatDecimalsTruncated(coinValue, item.getShowDecimal());
                holder.valueText.setText(formatBalance);
            }
        }

        holder.symbolText.setText(itemsFormatted ? context.getString(R.string.wrapped_name,
                item.getName()) : item.getName());

        // Hidden on every bind, so a recycled row never shows it.
        holder.badgeIcon.setVisibility(View.GONE);
        // Rebinding replaces the listener, so a recycled row reports the item now bound to it.
        holder.itemLayout.setOnClickListener(v -> onItemClick(item, v));

    }


    private void onItemClick(DexAssetsItem item, View view) {
        if (listener != null) {
            listener.onItemSelected(item);
        }
    }

    public void setListener(DexAssetListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so binding never runs before items are set.
        return items != null ? items.size() : 0;
    }
}
