/*
 * Shows a selectable list of chain gas options in a RecyclerView and reports the user's choice to
 * a listener. setGases supplies the list and two display flags and refreshes all rows.
 * onBindViewHolder picks each row's background, warning and availability label from the item and
 * those flags. Selection is stored on the items through their check flag: a tap on an available
 * row clears every other flag, marks the tapped one, rebinds, and only then calls the listener.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.me.com.appbase.BaseActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.util.ImageLoadUtils;

import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.entity.ChainGas;

import java.util.List;

public class ChainGasAdapter extends RecyclerView.Adapter<ChainGasViewHolder> {
    private Context context;
    private List<ChainGas> gases;
    private boolean highlightSelected;
    private boolean hideWarning;
    private View itemView;
    private ChainGasClickListener clickListener;

    public ChainGasAdapter(Context context) {
        this.context = context;
    }

    /**
     * Unavailable gases are ignored, so neither the selection nor the listener is touched for
     * them.
     */
    private void onGasClick(ChainGas gas, int position, View view) {
        if (gas.getIsAvailable()){
            selectItem(position);
            if (clickListener != null) {
                clickListener.onGasSelected(gas);
            }
        }
    }

    /**
     * Leaves exactly one item checked, the one at position; a position outside the list clears all
     * of them. Needs a list set through setGases first.
     */
    public void selectItem(int position) {
        for (int i = 0; i < gases.size(); i++) {
            ChainGas gas = gases.get(i);
            gas.setCheck(i == position);
        }
        notifyDataSetChanged();
    }

    public void setGases(List<ChainGas> gases, boolean hideWarning, boolean highlightSelected) {
        this.gases = gases;
        this.hideWarning = hideWarning;
        this.highlightSelected = highlightSelected;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ChainGasViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        itemView = LayoutInflater.from(context).inflate(R.layout.layout_chain_gas_item, viewGroup, false);
        return new ChainGasViewHolder(itemView);
    }

    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(@NonNull ChainGasViewHolder chainGasViewHolder, int i) {
        ChainGas channel = gases.get(i);
        // The context must be a BaseActivity for the image loader cast to succeed.
        ImageLoadUtils.loadImageSmall((BaseActivity) context, channel.getIcon(), chainGasViewHolder.icon, R.drawable.icon_chain_default);
        int backgroundRes = R.drawable.background_chain_gas_default;
        // Being unavailable outranks selection: an unavailable item gets the disabled background
        // even if checked, and a checked available item gets the highlight background only when
        // highlightSelected was set.
        if (!channel.getIsAvailable()){
            backgroundRes = R.drawable.background_chain_gas_disabled;
        } else {
            if (channel.isCheck()){
                backgroundRes = highlightSelected ? R.drawable.background_chain_gas_highlight : R.drawable.background_chain_gas_checked;
            }
        }
        chainGasViewHolder.container.setBackgroundResource(backgroundRes);
        chainGasViewHolder.nameText.setText(channel.getFullName());
        // The warning shows only when warnings are not hidden and the item lacks enough gas.
        chainGasViewHolder.warningIcon.setVisibility(!hideWarning && channel.isNotEnoughGas() ? View.VISIBLE : View.GONE);
        chainGasViewHolder.unavailableText.setVisibility(channel.getIsAvailable() ? View.GONE : View.VISIBLE);
        chainGasViewHolder.container.setOnClickListener(v -> onGasClick(channel, i, v));
    }

    /**
     * Keeps highlightSelected false, so checked rows use the plain checked background.
     */
    public void setGases(List<ChainGas> gases, boolean hideWarning) {
        setGases(gases, hideWarning, false);
    }

    public void setClickListener(ChainGasClickListener chainGasClickListener) {
        this.clickListener = chainGasClickListener;
    }

    @Override
    public int getItemCount() {
        return gases != null ? gases.size() : 0;
    }
}
