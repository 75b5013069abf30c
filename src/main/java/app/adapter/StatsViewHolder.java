/*
 * Caches the text views and divider of one statistics row, looked up by id once at construction,
 * so a binder can fill them without repeated findViewById calls.
 */
package app.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valnonix.chainge.android.R;

class StatsViewHolder extends RecyclerView.ViewHolder {

    /**
     * Without the public modifier, nameText and divider can be reached only from classes in
     * app.adapter.
     */
    TextView nameText;
    public TextView symbolText;
    public TextView priceText;
    public TextView changeText;
    public TextView volumeText;
    public TextView rateText;
    public TextView highText;
    public TextView lowText;
    View divider;

    public StatsViewHolder(View view) {
        super(view);

        nameText = view.findViewById(R.id.stats_name_text);
        symbolText = view.findViewById(R.id.stats_symbol_text);
        priceText = view.findViewById(R.id.stats_price_text);
        changeText = view.findViewById(R.id.stats_change_text);
        volumeText = view.findViewById(R.id.stats_volume_text);
        rateText = view.findViewById(R.id.stats_rate_text);
        highText = view.findViewById(R.id.stats_high_text);
        lowText = view.findViewById(R.id.stats_low_text);
        divider = view.findViewById(R.id.stats_item_divider);
    }
}
