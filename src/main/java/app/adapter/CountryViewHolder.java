/*
 * Holds the views of one item_country row. They are looked up by id once, when the row is
 * inflated, so CountryAdapter can refill the name and code on each rebind without searching the
 * layout again.
 */
package app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valnonix.chainge.android.R;

class CountryViewHolder extends RecyclerView.ViewHolder {
    public LinearLayout container;
    public ImageView icon;
    public TextView nameText;
    public TextView codeText;

    public CountryViewHolder(View itemView) {
        super(itemView);
        this.container = itemView.findViewById(R.id.item_container);
        this.icon = itemView.findViewById(R.id.iv_icon);
        this.nameText = itemView.findViewById(R.id.text_name);
        this.codeText = itemView.findViewById(R.id.text_code);
    }
}
