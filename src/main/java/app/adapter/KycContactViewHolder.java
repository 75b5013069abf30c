/*
 * Holds the views of one item_contact_kyc row: the top and bottom connector lines, the tappable
 * container, the round avatar and the name text. Each is found by id once per inflated row, and
 * ContactAdapter resets every one of them on each bind.
 */
package app.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.view.CircleImageView;

class KycContactViewHolder extends RecyclerView.ViewHolder {
    View topLine;
    public LinearLayout container;
    CircleImageView avatar;
    public TextView nameText;
    View bottomLine;

    public KycContactViewHolder(View itemView) {
        super(itemView);
        this.topLine = itemView.findViewById(R.id.top_line);
        this.container = itemView.findViewById(R.id.item_container);
        this.avatar = itemView.findViewById(R.id.avatar);
        this.nameText = itemView.findViewById(R.id.text_name);
        this.bottomLine = itemView.findViewById(R.id.bottom_line);
    }
}
