/*
 * Lists assets as trading-pair rows in a RecyclerView and passes the tapped asset to an
 * AssetSelectListener. setAssets stores the list and redraws every row. Each bind writes the pair
 * label and wires the row's click to onItemClick, which does nothing while no listener is set.
 */
package app.adapter;

import com.valnonix.chainge.android.R;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.valnonix.chainge.android.entity.TotalAssetsVo;

import java.util.List;

public class PairListAdapter extends RecyclerView.Adapter<PairViewHolder> {

    private List<TotalAssetsVo> assets;
    private AssetSelectListener listener;
    private Context hostContext;
    private View itemView;

    public PairListAdapter(Context hostContext) {
        super();
        this.hostContext = hostContext;
    }

    private void onItemClick(TotalAssetsVo item, View view) {
        if (listener != null) {
            listener.onAssetSelected(item);
        }
    }

    public void setAssets(List<TotalAssetsVo> assets) {
        this.assets = assets;
        this.notifyDataSetChanged();
    }

    @Override
    public PairViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        itemView = LayoutInflater.from(hostContext).inflate(R.layout.item_select_pair, parent, false);
        return new PairViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(PairViewHolder holder, int position) {
        final TotalAssetsVo item = assets.get(position);
        // The label is the asset name followed by USD, so a name of BTC shows as BTCUSD.
        holder.label.setText(item.getName() + "USD");
        holder.row.setOnClickListener(view -> onItemClick(item, view));
    }

    @Override
    public int getItemCount() {
        // Zero while no list is set, so binding never reads a null list.
        return assets != null ? assets.size() : 0;
    }

    public void setListener(AssetSelectListener listener) {
        this.listener = listener;
    }
}
