/*
 * Holds the views of one wealth row, looked up once by ID when the holder is built so an adapter
 * can fill them directly. It has every field of WealthItemViewHolder, with the same IDs, plus one
 * more text view, extra.
 */
package app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valnonix.chainge.android.R;

public class WealthItemExtraViewHolder extends RecyclerView.ViewHolder {
    public LinearLayout container;
    public View divider;
    public TextView title;
    public ImageView icon;
    public TextView label;
    public TextView amount;
    public TextView subAmount;
    public TextView rate;
    public TextView note;
    public TextView extra;

    public WealthItemExtraViewHolder(View itemView) {
        super(itemView);
        container = itemView.findViewById(R.id.wealth_container);
        divider = itemView.findViewById(R.id.divider);
        title = itemView.findViewById(R.id.title);
        icon = itemView.findViewById(R.id.wealth_icon);
        label = itemView.findViewById(R.id.label);
        amount = itemView.findViewById(R.id.wealth_amount);
        subAmount = itemView.findViewById(R.id.sub_amount);
        rate = itemView.findViewById(R.id.rate);
        note = itemView.findViewById(R.id.note);
        // This is the only lookup beyond those in WealthItemViewHolder; a layout without this ID
        // leaves extra null.
        extra = itemView.findViewById(R.id.extra);
    }
}
