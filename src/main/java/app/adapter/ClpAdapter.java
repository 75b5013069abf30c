/*
 * Lists CLP models in a RecyclerView, one row per model with its symbol, icon, price, available
 * amount and a swap button. setModels replaces the list and rebinds every row. A tap on a row's
 * button passes that row's model to the registered listener.
 */
package app.adapter;

import android.content.Context;
import android.me.com.appbase.BaseActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.util.ImageLoadUtils;

import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.entity.CLPModel;

import java.util.List;
import app.util.AppUtils;

public class ClpAdapter extends RecyclerView.Adapter<ClpViewHolder> {
    private Context context;
    private List<CLPModel> models;
    private View itemView;
    private ClpClickListener clickListener;

    public ClpAdapter(Context context) {
        this.context = context;
    }

    /**
     * Without a listener the tap is dropped.
     */
    private void onItemClick(CLPModel model, View view) {
        if (clickListener != null) {
            clickListener.onClick(model);
        }
    }

    public void setModels(List<CLPModel> models) {
        this.models = models;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ClpViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        itemView = LayoutInflater.from(context).inflate(R.layout.layout_huf_clp_item, viewGroup, false);
        return new ClpViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ClpViewHolder clpViewHolder, int i) {
        // Only the last row shows the footer, so with three models only position 2 does.
        clpViewHolder.footer.setVisibility(i == getItemCount() - 1 ? View.VISIBLE : View.GONE);
        CLPModel model = models.get(i);
        String symbol = model.getSymbol();
        clpViewHolder.symbolText.setText(symbol);
        // The context must be a BaseActivity for the image loader cast to succeed.
        ImageLoadUtils.loadImageMedium((BaseActivity) context, model.getIcon(), clpViewHolder.icon, R.drawable.avatar_default);
        clpViewHolder.priceText.setText(context.getString(R.string.text_dollar_symbol_with_val_2, "$", AppUtils.formatSmallPrice(model.getPrice())));
        // The available amount takes two steps: it is formatted with commas, then cut to two
        // decimals, and shown after a dollar sign.
        String formatValue = AppUtils.formatWeiWithCommas(model.getAvailableClp());
        clpViewHolder.availableText.setText(context.getString(R.string.text_dollar_symbol_with_val_2, "$", AppUtils.formatTwoDecimals(formatValue)));
        clpViewHolder.actionButton.setText(context.getString(R.string.swap_with_symbol, symbol));
        // Only the button reacts to taps; the rest of the row gets no listener here.
        clpViewHolder.actionButton.setOnClickListener(view -> onItemClick(model, view));
    }

    public void setClickListener(ClpClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        return models != null ? models.size() : 0;
    }
}
