/*
 * Binds GmxTradesItem entries to rows of view_position_table_row. Each row shows a title made of
 * the symbol and long/short, a timestamp to the minute, and five dollar values taken from the
 * item's GmxTradeParams. Each bind first clears the row, then fills it inside a try block, so a
 * malformed item leaves a partly blank row instead of stopping the list. Tapping a row hands its
 * GmxTradeData to the TradeDataListener given to setClickListener. With no listener set, the tap
 * does nothing.
 */
package app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.util.DateUtils;

import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.entity.GmxTradeData;
import com.valnonix.chainge.android.entity.GmxTradeParams;
import com.valnonix.chainge.android.entity.GmxTradesItem;

import java.util.List;
import app.util.AppUtils;

public class PositionListAdapter extends RecyclerView.Adapter<ItemViewHolder> {
    private Context context;
    private List<GmxTradesItem> items;
    private View itemView;
    private TradeDataListener clickListener;

    public PositionListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Only the trade data reaches the listener; the tapped view is not passed on.
     */
    private void notifyItemClicked(GmxTradeData itemData, View view) {
        if (clickListener != null) {
            clickListener.onTradeData(itemData);
        }
    }

    public void setItems(List<GmxTradesItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        itemView = LayoutInflater
            .from(context)
            .inflate(R.layout.view_position_table_row, parent, false);
        return new ItemViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        GmxTradesItem gmxTradesItem = items.get(position);
        GmxTradeData data = gmxTradesItem.getData();
        // A null field or a non-numeric timestamp lands in the catch below. The error is logged,
        // and the views of this row that were not reached stay cleared.
        holder.title.setText("");
        holder.icon.setImageDrawable(null);
        holder.subtitle.setText("");
        holder.value1.setText("");
        holder.value2.setText("");
        holder.value3.setText("");
        holder.value4.setText("");
        holder.value5.setText("");
        try {
            GmxTradeParams params = data.getParams();
            String indexTokenSymbol = params.getIndexTokenSymbol();
            // isLong is an int flag, and only the value 1 counts as long; any other value is shown
            // as short. The same test picks the up or down chart icon below.
            String posType = params.getIsLong() == 1 ? context.getString(R.string.long_position) : context.getString(R.string.short_position);
            // Size is preferred, with sizeDelta as the fallback when size is null or empty. The
            // chosen string is then formatted from wei with commas.
            String posSize = TextUtils.isEmpty(params.getSize()) ? params.getSizeDelta() : params.getSize();
            posSize = AppUtils.formatWeiWithCommas(posSize);
            // Mark price is preferred over price in the same way. If both are empty, the empty
            // value is still passed to the formatter.
            String posPrice = TextUtils.isEmpty(params.getMarkPrice()) ? params.getPrice() : params.getMarkPrice();
            posPrice = AppUtils.formatWeiWithCommas(posPrice);
            holder.title.setText(context.getString(R.string.position_title_format, indexTokenSymbol, "USD", posType));
            holder.icon.setImageResource(params.getIsLong() == 1 ? R.drawable.ic_chart_up : R.drawable.ic_chart_down);
            // timestamp is given in seconds
            holder.subtitle.setText(DateUtils.formatMinute(Long.parseLong(data.getTimestamp()) * 1000L));
            // Size and price go through formatWeiWithCommas and then formatGroupedNumber, while
            // the three fees below get only formatGroupedNumber.
            holder.value1.setText(context.getString(R.string.dollar_result_format_2, "$", AppUtils.formatGroupedNumber(posSize)));
            holder.value2.setText(context.getString(R.string.dollar_result_format_2, "$", AppUtils.formatGroupedNumber(posPrice)));
            holder.value3.setText(context.getString(R.string.dollar_result_format_2, "$", AppUtils.formatGroupedNumber(params.getPositionFee())));
            holder.value4.setText(context.getString(R.string.dollar_result_format_2, "$", AppUtils.formatGroupedNumber(params.getQpFee())));
            holder.value5.setText(context.getString(R.string.dollar_result_format_2, "$", AppUtils.formatGroupedNumber(params.getZjFee())));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The click listener is attached outside the try block, so a row whose fields failed to
        // bind still reports its data when tapped. It is set on every bind, so a recycled holder
        // reports its current item.
        holder.rowContainer.setOnClickListener(v -> {
            notifyItemClicked(data, v);
        });
    }

    public void setClickListener(TradeDataListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }
}
