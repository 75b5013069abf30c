/*
 * Looks up, once per row, the views that MultiAddressAdapter fills and toggles, so binding reuses
 * them instead of searching the layout again.
 */
package app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valnonix.chainge.android.R;

class MultiAddressViewHolder extends RecyclerView.ViewHolder {


    /**
     * Tappable areas; the adapter attaches the primary and secondary action listeners to these.
     */
    public LinearLayout primaryAction, secondaryAction;

    public TextView address, createTime,typeText, typeTag, walletName, walletLabel;

    /**
     * Shown in opposite states: the adapter makes statusBadge visible exactly when actionLabel and
     * icon are gone.
     */
    public TextView statusBadge, actionLabel;
    ImageView icon;

    /**
     * Each cast expects the layout to use that widget class at that id; otherwise construction
     * throws ClassCastException.
     */
    public MultiAddressViewHolder(final View itemView) {
        super(itemView);
        address = (TextView) itemView.findViewById(R.id.address);
        createTime = (TextView) itemView.findViewById(R.id.create_time);
        typeText = (TextView) itemView.findViewById(R.id.type_text);
        typeTag = (TextView) itemView.findViewById(R.id.type_tag);
        walletLabel = (TextView) itemView.findViewById(R.id.wallet_label);

        primaryAction = (LinearLayout) itemView.findViewById(R.id.primary_action);
        walletName = (TextView) itemView.findViewById(R.id.wallet_name);

        secondaryAction = (LinearLayout) itemView.findViewById(R.id.secondary_action);
        statusBadge = (TextView) itemView.findViewById(R.id.status_badge);
        actionLabel = (TextView) itemView.findViewById(R.id.action_label);
        icon = (ImageView) itemView.findViewById(R.id.icon);
    }
}
