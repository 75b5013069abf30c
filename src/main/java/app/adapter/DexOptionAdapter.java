/*
 * Lists DEX options in a RecyclerView with an icon, a name and a full name for each. A mode flag
 * given to setData picks which extra row each card shows. In coin mode the grouped coin value
 * appears and the deadline row is hidden; otherwise the offset-formatted deadline appears instead.
 * Taps on a card's container go to a DexOptionClickListener if one is set.
 */
package app.adapter;

import com.valnonix.chainge.android.R;
import android.content.Context;
import android.me.com.appbase.BaseActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.util.AppUtils;
import app.util.DateUtils;
import app.util.ImageLoadUtils;

import com.valnonix.chainge.android.entity.DexOptionModel;

import java.util.List;

public class DexOptionAdapter extends RecyclerView.Adapter<DexOptionViewHolder> {

    private Context context;
    private List<DexOptionModel> models;
    private DexOptionClickListener listener;
    private View itemView;
    /**
     * Applies to every row at once and changes only through setData, which then redraws the whole
     * list.
     */
    private boolean coinMode;
    public DexOptionAdapter(Context context){
        this.context = context;
    }

    private void notifyClick(DexOptionModel model, View v){
        if(listener != null){
            listener.onOptionClick(model);
        }
    }

    public void setData(List<DexOptionModel> optionList, boolean coinMode) {
        this.models = optionList;
        this.coinMode = coinMode;
        notifyDataSetChanged();
    }

    @Override
    public DexOptionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        itemView = LayoutInflater.from(context).inflate(R.layout.item_future_buy_option, parent, false);
        return new DexOptionViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(DexOptionViewHolder holder, int position) {
        DexOptionModel model = models.get(position);
        String url = model.getIcon();

        // Casts the context to BaseActivity, so the adapter must be built with such an activity or
        // binding throws ClassCastException.
        ImageLoadUtils.loadImageMedium((BaseActivity) context, url, holder.icon, R.drawable.ic_asset_placeholder);

        holder.name.setText(context.getString(R.string.tf_symbol, model.getName()));
        holder.fullName.setText(context.getString(R.string.tf_symbol, model.getFullName()));

        // The two rows take opposite visibilities, so exactly one of them shows on each card.
        holder.coinRow.setVisibility(coinMode ? View.VISIBLE : View.GONE);
        holder.deadlineRow.setVisibility(coinMode ? View.GONE : View.VISIBLE);

        if(coinMode){
            holder.coinText.setText(AppUtils.formatWithGrouping(model.getCoinValue()));
        }else {
            holder.deadlineText.setText(DateUtils.formatDateWithOffset(model.getDeadline()));
        }

        // Rebound on each bind so that the click reports this position's model.
        holder.container.setOnClickListener( v -> {
            notifyClick(model, v);
        });
    }

    public void setListener(DexOptionClickListener listener){
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return models != null ? models.size() : 0;
    }
}
