/*
 * Shows option balances in a RecyclerView, one item_future_buy_option row each, and reports the
 * tapped entry to an AllowOptionSelectListener. setOptions stores the list and a type code, then
 * redraws every row. On each bind the type picks the title format, and the row's click is wired to
 * onItemClick. The host Context must be a BaseActivity, because binding casts it for image
 * loading.
 */
package app.adapter;

import com.valnonix.chainge.android.R;
import android.content.Context;
import android.me.com.appbase.BaseActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.valnonix.chainge.android.entity.AllowOptionBalanceVo;

import app.util.DateUtils;
import app.util.ImageLoadUtils;

import java.util.List;

public class AllowOptionListAdapter extends RecyclerView.Adapter<AllowOptionListViewHolder> {

    private List<AllowOptionBalanceVo> options;
    private AllowOptionSelectListener listener;
    private int type;
    private View itemView;
    private Context hostContext;

    public AllowOptionListAdapter(Context hostContext) {
        super();
        this.hostContext = hostContext;
    }

    private void onItemClick(AllowOptionBalanceVo item, View view) {
        if (listener != null) {
            listener.onAllowOptionSelected(item);
        }
    }

    /**
     * Keeps the given list reference, not a copy, so later changes to that list appear only after
     * another setOptions or notify call.
     */
    public void setOptions(List<AllowOptionBalanceVo> options, int type) {
        this.options = options;
        this.type = type;
        this.notifyDataSetChanged();
    }

    @Override
    public AllowOptionListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        itemView = LayoutInflater.from(hostContext).inflate(R.layout.item_future_buy_option, parent, false);
        return new AllowOptionListViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(AllowOptionListViewHolder holder, int position) {
        final AllowOptionBalanceVo item = options.get(position);

        String icon = item.getIcon();

        // Throws ClassCastException unless the host Context is a BaseActivity.
        ImageLoadUtils.loadImageMedium((BaseActivity) hostContext, icon, holder.iconImage, R.drawable.ic_asset_placeholder);
        String contractName;
        String fName;
        // A type of 14 formats both the name and the full name with the po_symbol string; any
        // other value uses co_symbol.
        if (type == 14) {
            contractName = hostContext.getString(R.string.po_symbol, item.getName());
            fName = hostContext.getString(R.string.po_symbol, item.getFullName());
        } else {
            contractName = hostContext.getString(R.string.co_symbol, item.getName());
            fName = hostContext.getString(R.string.co_symbol, item.getFullName());
        }
        holder.titleText.setText(contractName);
        holder.subtitleText.setText(fName);
        //有效期
        holder.activeLayout.setVisibility(View.VISIBLE);
        // Every row is drawn in its active state whatever the item holds: the inactive layout is
        // hidden and the checked image is always set.
        holder.inactiveLayout.setVisibility(View.GONE);
        holder.dateText.setText(DateUtils.formatDateWithOffset(item.getEndDate()));
        holder.checkImage.setImageResource(R.drawable.ic_option_checked);
        // The lambda captures the item bound at this moment, so a recycled row reports whichever
        // item it was last bound to.
        holder.itemLayout.setOnClickListener(view -> onItemClick(item, view));
    }

    @Override
    public int getItemCount() {
        // Reports zero while no list is set, including after setOptions(null), so onBindViewHolder
        // is never asked to read a null list.
        return options != null ? options.size() : 0;
    }

    public void setListener(AllowOptionSelectListener listener) {
        this.listener = listener;
    }
}
