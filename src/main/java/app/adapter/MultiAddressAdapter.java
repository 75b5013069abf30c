/*
 * Shows a list of address entries with their creation time, type and source wallet. Taps on two
 * action areas become calls to a MultiAddressActionListener with code 1 or 2. setAddresses swaps
 * in a new list and redraws it. Each bind derives which views are visible from the entry's type
 * and status.
 */
package app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.util.DateUtils;

import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.entity.MultiAddressModel;

import java.util.List;

public class MultiAddressAdapter extends RecyclerView.Adapter<MultiAddressViewHolder> {
    private Context context;
    private List<MultiAddressModel> addresses;
    /**
     * Holds only the row most recently created; each onCreateViewHolder call overwrites it.
     */
    private View inflatedView;
    private MultiAddressActionListener listener;


    public MultiAddressAdapter(Context context) {
        this.context = context;
    }


    public void setAddresses(List<MultiAddressModel> addresses) {
        this.addresses = addresses;
        this.notifyDataSetChanged();
    }

    @Override
    public MultiAddressViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        inflatedView = LayoutInflater.from(this.context)
                .inflate(R.layout.item_multi_address, parent, false);
        return new MultiAddressViewHolder(inflatedView);
    }

    @Override
    public void onBindViewHolder(MultiAddressViewHolder holder, int position) {

        MultiAddressModel model = addresses.get(position);
        holder.address.setText(model.getAddress());

        String format = DateUtils.formatSecondWithOffset(model.getCreateTime());
        holder.createTime.setText(format);
        // Type 2 is labelled as a watch address and every other type as an origin address.
        String typeText = model.getType() == 2 ?
                context.getString(R.string.watch_address) : context.getString(R.string.origin_address);
        holder.typeText.setText(typeText);

        // Type 1 rows show the tag and, further down, hide the secondary action.
        holder.typeTag.setVisibility(model.getType() == 1 ? View.VISIBLE : View.GONE);

        int status = model.getStatus();


        String walletName = model.getWalletName();
        // An empty or null wallet name falls back to default_wallet, and the label then switches
        // to from_wallet instead of from.
        holder.walletName.setText(!TextUtils.isEmpty(walletName) ? walletName : context.getString(R.string.default_wallet));
        String sourceFrom = TextUtils.isEmpty(walletName) ? context.getString(R.string.from_wallet) :
                context.getString(R.string.from);
        holder.walletLabel.setText(sourceFrom);

        // Status 1 shows the badge and hides the action label and icon; any other status does the
        // reverse.
        holder.statusBadge.setVisibility(status == 1 ? View.VISIBLE : View.GONE);
        holder.actionLabel.setVisibility(status == 1 ? View.GONE : View.VISIBLE);
        holder.icon.setVisibility(status == 1 ? View.GONE : View.VISIBLE);

        holder.primaryAction.setOnClickListener(v -> onPrimaryClick(model, v));
        // The status is captured at bind time, so a tap uses that value even if the model changes
        // later.
        holder.secondaryAction.setOnClickListener(v -> onOtherActionClick(status, model, v));
        holder.secondaryAction.setVisibility(model.getType() == 1 ? View.GONE : View.VISIBLE);

    }

    private void onPrimaryClick(MultiAddressModel model, View view) {
        if (listener != null) {
            listener.onAddressAction(1, model);
        }
    }

    private void onOtherActionClick(int status, MultiAddressModel model, View view) {
        // Taps on status 1 rows are dropped without notifying the listener.
        if (status != 1) {
            if (listener != null) {
                listener.onAddressAction(2, model);
            }
        }
    }


    public void setListener(MultiAddressActionListener listener) {
        this.listener = listener;
    }


    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return addresses != null ? addresses.size() : 0;
    }


}
