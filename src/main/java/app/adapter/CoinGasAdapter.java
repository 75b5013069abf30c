/*
 * Lists coins with their gas fee in coin_gas_item rows, each showing the symbol icon, a fee line
 * and the coin's address. The fee is the raw gas formatted to the coin's decimal count, then
 * placed into the transaction_fee string together with the symbol. Taps reach the
 * CoinClickListener through onItemClick.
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
import app.util.AppUtils;

public class CoinGasAdapter extends RecyclerView.Adapter<CoinViewHolder> {
    private Context context;
    private List<CoinModel> coins;
    /**
     * Holds only the most recently inflated row, because each onCreateViewHolder call overwrites
     * it.
     */
    private View itemView;
    private CoinClickListener listener;

    public CoinGasAdapter(Context context){
        this.context = context;
    }

    private void onItemClick(CoinModel model, View v){
        if(listener != null){
            listener.onCoinClick(model);
        }
    }

    public void setCoins(List<CoinModel> coins){
        this.coins = coins;
        notifyDataSetChanged();
    }

    @Override
    public CoinViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        itemView = LayoutInflater.from(context).inflate(R.layout.coin_gas_item,parent,false);
        return new CoinViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(CoinViewHolder holder, int position) {
        CoinModel coinModel = coins.get(position);
        String icon = coinModel.getSymbolIcon();
        // The context is cast to BaseActivity here, so the adapter must be built with one.
        ImageLoadUtils.loadImageMedium((BaseActivity) context,icon,holder.iconImage,R.drawable.coin_gas_placeholder);
        String gas = AppUtils.formatFixedDecimals(coinModel.getGas(),coinModel.getDecimal());
        String gasText = context.getString(R.string.transaction_fee,gas,coinModel.getSymbol());
        holder.subNameText.setText(gasText);
        holder.valueText.setText(coinModel.getAddress());
        // Only the name view carries the click listener, so taps elsewhere on the row do nothing.
        holder.nameText.setOnClickListener(v->onItemClick(coinModel, v));
    }

    public void setListener(CoinClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return coins != null ? coins.size() : 0;
    }
}
