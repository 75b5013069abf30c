/*
 * Holds the views of one item_region row: the top and bottom connector lines, the container that
 * takes taps and a background, an icon, and the name and code texts. Each is found by id once,
 * when the row is inflated.
 */
package app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valnonix.chainge.android.R;

class RegionViewHolder extends RecyclerView.ViewHolder {
    View topLine;
    public LinearLayout container;
    public ImageView icon;
    public TextView nameText;
    public TextView codeText;
    View bottomLine;

    public RegionViewHolder(View itemView) {
        super(itemView);
        this.topLine = itemView.findViewById(R.id.top_line);
        this.container = itemView.findViewById(R.id.item_container);
        this.icon = itemView.findViewById(R.id.iv_icon);
        this.nameText = itemView.findViewById(R.id.text_name);
        this.codeText = itemView.findViewById(R.id.text_code);
        this.bottomLine = itemView.findViewById(R.id.bottom_line);
    }
}
