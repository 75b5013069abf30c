/*
 * Shows a list of WealthAssets in a RecyclerView, drawing every row either as a compact card or as
 * a detailed pulse row depending on viewMode. setData replaces the list, the mode and the
 * hideExtras flag together and redraws all rows, and setListener supplies the callbacks handed to
 * each row as it is bound. View types are ordinals of HomeRecyclerAdapter$ITEM_TYPE constants, so
 * getItemViewType and onCreateViewHolder must use the same constant for the card layout.
 */
package com.valnonix.chainge.android.adapter;

import app.adapter.WealthAssetsListener;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.entity.WealthAssets;

import java.util.List;

public class AssetListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Null until setData is called; getItemCount treats null as an empty list.
     */
    private List<WealthAssets> assets;
    private Context context;
    private WealthAssetsListener listener;
    /**
     * Only the value 1 selects card rows; any other value selects pulse rows.
     */
    private int viewMode;
    private boolean hideExtras;

    public AssetListAdapter(Context context) {
        this.context = context;
    }

    /**
     * The given list is stored by reference, and all three settings change in one call so rows are
     * never drawn with a mix of old and new settings.
     */
    public void setData(List<WealthAssets> assets, int viewMode, boolean hideExtras) {
        this.assets = assets;
        this.viewMode = viewMode;
        this.hideExtras = hideExtras;
        // A full refresh is needed because a new viewMode changes the view type of every row.
        this.notifyDataSetChanged();
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any viewType other than the card ordinal gets the pulse layout and its detail holder.
        if (viewType == HomeRecyclerAdapter$ITEM_TYPE.ITEM_TYPE_CARD.ordinal()) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_wealth_card, parent, false);
            return new AssetCompactViewHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_wealth_pulse, parent, false);
            return new AssetDetailViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The total count is passed along so each holder can tell whether it is the last row and
        // show its footer.
        if (holder instanceof AssetCompactViewHolder) {
            ((AssetCompactViewHolder) holder).bind(assets.get(position), listener, position, getItemCount(), hideExtras);
        } else if (holder instanceof AssetDetailViewHolder) {
            ((AssetDetailViewHolder) holder).bind(assets.get(position), listener, position, getItemCount(), hideExtras);
        }
    }


    /**
     * Holders capture the listener when bound, so a new listener reaches rows already on screen
     * only after they are bound again.
     */
    public void setListener(WealthAssetsListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // View mode 1 shows the compact card rows
        return this.viewMode == 1 ? HomeRecyclerAdapter$ITEM_TYPE.ITEM_TYPE_CARD.ordinal() : HomeRecyclerAdapter$ITEM_TYPE.ITEM_TYPE_PULSE.ordinal();
    }

    @Override
    public int getItemCount() {
        // Returns 0 before setData, so no rows are created or bound while the list is still null.
        return this.assets != null ? this.assets.size() : 0;
    }
}
