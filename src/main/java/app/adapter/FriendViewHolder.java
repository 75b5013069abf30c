/*
 * Caches the views of one friend row, looked up by id from the inflated item layout so binding
 * needs no repeated findViewById calls.
 */
package app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valnonix.chainge.android.R;

class FriendViewHolder extends RecyclerView.ViewHolder {
    public LinearLayout container;
    public ImageView avatar;
    public TextView name;
    /**
     * Package-private, unlike the public fields above, so only classes in app.adapter can reach
     * these two.
     */
    LinearLayout acceptButton;
    ImageView deleteIcon;

    public FriendViewHolder(View itemView) {
        super(itemView);
        container = itemView.findViewById(R.id.container);
        avatar = itemView.findViewById(R.id.icon);
        name = itemView.findViewById(R.id.title);
        acceptButton = itemView.findViewById(R.id.accept_button);
        deleteIcon = itemView.findViewById(R.id.type_icon);
    }
}
