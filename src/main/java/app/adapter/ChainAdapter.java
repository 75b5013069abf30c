/*
 * Shows a list of CoinModel chains as rows inflated from coin_item, each with its colored symbol
 * icon, chain name, full name and symbol. A tap on a row goes through onItemClick to the
 * ChainClickListener given to setListener, if there is one. setChains replaces the whole list and
 * redraws every row.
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
import com.valnonix.chainge.android.entity.CoinModel;

import java.util.List;

public class ChainAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<CoinModel> chains;
    private ChainClickListener listener;
    /**
     * The context is later cast to BaseActivity for icon loading, so it must be a BaseActivity or
     * binding throws ClassCastException.
     */
    public ChainAdapter(Context context){
        this.context = context;
    }

    private void onItemClick(CoinModel model, View v){
        // Taps made before setListener is called, or after it is given null, are ignored.
        if(listener != null){
            listener.onChainClick(model);
        }
    }

    /**
     * Keeps the caller's list itself. Null is allowed and shows zero rows.
     */
    public void setChains(List<CoinModel> chains){
        this.chains = chains;
        notifyDataSetChanged();
    }

    @Override
    public ChainViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.coin_item,parent,false);
        return new ChainViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder always returns a ChainViewHolder.
        ChainViewHolder chainViewHolder = (ChainViewHolder) holder;
        CoinModel chain = chains.get(position);
        String icon = chain.getSymbolIconColor();
        ImageLoadUtils.loadImageMedium((BaseActivity) context,icon,chainViewHolder.iconImage,R.drawable.finance_wallet);
        chainViewHolder.chainText.setText(chain.getChain());
        chainViewHolder.chainFullNameText.setText(chain.getChainFullName());
        chainViewHolder.symbolText.setText(chain.getSymbol());
        // Each bind sets a new listener that captures this position's model, so a recycled row
        // reports the item it shows now.
        chainViewHolder.rootLayout.setOnClickListener(v->onItemClick(chain, v));
    }

    public void setListener(ChainClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return chains != null ? chains.size() : 0;
    }
}
