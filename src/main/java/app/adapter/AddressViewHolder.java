/*
 * Looks up the child views of one address row once, when the row is created. AddressAdapter can
 * then set them on every bind without searching the layout again. The fields are public and
 * assigned only in this constructor. Note that addressText is bound to the view with id
 * subtitle_text, not a view named after addresses.
 */
package app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valnonix.chainge.android.R;

class AddressViewHolder extends RecyclerView.ViewHolder {
    public RelativeLayout container;
    public TextView statusText;
    public ImageView typeIcon;
    public ImageView editIcon;
    public TextView walletNameText;
    public TextView addressText;
    public TextView typeText;
    public TextView defaultLabel;

    public AddressViewHolder(View itemView) {
        super(itemView);

        container = itemView.findViewById(R.id.address_container);
        statusText = itemView.findViewById(R.id.status_text);
        typeIcon = itemView.findViewById(R.id.type_icon);
        editIcon = itemView.findViewById(R.id.edit_icon);
        walletNameText = itemView.findViewById(R.id.wallet_name_text);
        addressText = itemView.findViewById(R.id.subtitle_text);
        typeText = itemView.findViewById(R.id.type_text);
        defaultLabel = itemView.findViewById(R.id.default_label);
    }
}
