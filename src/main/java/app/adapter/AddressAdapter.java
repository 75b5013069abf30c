/*
 * Shows a list of address entries in a RecyclerView, one row per MultiAddressModel. setAddresses
 * swaps in the list and redraws every row. onCreateViewHolder inflates a row, and onBindViewHolder
 * fills it from the entry's address, wallet name and its type and status codes. Tapping a row
 * hands the entry to the listener from setListener, but only when its status is not 1.
 */
package app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.entity.MultiAddressModel;

import java.util.List;

//多地址管理适配器
public class AddressAdapter extends RecyclerView.Adapter<AddressViewHolder> {
    private Context context;
    private OnAddressClickListener listener;
    /**
     * This is held by reference and stays null until setAddresses is called. While it is null,
     * getItemCount reports zero rows, so onBindViewHolder is never reached.
     */
    private List<MultiAddressModel> model;
    private View itemView;

    public AddressAdapter(Context context) {
        this.context = context;
    }

    public void setAddresses(List<MultiAddressModel> model) {
        this.model = model;
        // RecyclerView does not watch the list itself, so every row is redrawn here because no
        // finer change information is given.
        notifyDataSetChanged();
    }

    @Override
    public AddressViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        itemView = LayoutInflater.from(context).inflate(R.layout.item_addresses, parent, false);
        return new AddressViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(AddressViewHolder holder, int position) {
        final MultiAddressModel address = model.get(position);
        holder.addressText.setText(address.getAddress());

        int type = address.getType();
        // Types 2 and 4 get their own labels. Every other type, including 1, falls through to the
        // contact label, so type 3 shows address_contact.
        String typeText = type == 2 ? 
                    context.getString(R.string.address_common) : 
                    type == 4 ? context.getString(R.string.address_wallet)
                        : context.getString(R.string.address_contact);
        holder.typeText.setText(typeText);

        int status = address.getStatus();
        String walletName = address.getWalletName();
        holder.walletNameText.setText(TextUtils.isEmpty(walletName) ? context.getString(R.string.address_noname) : walletName);

        // The status badge shows only for status 1. The edit icon shows only when status is not 1
        // and type is not 1, so status 0 with type 1 hides both.
        holder.statusText.setVisibility(status == 1 ? View.VISIBLE : View.GONE);
        holder.editIcon.setVisibility(status != 1 && type != 1 ? View.VISIBLE : View.GONE);

        // The icon follows the same mapping as the label: 2 gives user2, 4 gives user3, and
        // anything else gives user1.
        holder.typeIcon.setImageResource(type == 2 ? R.drawable.user2 : type == 4 ? R.drawable.user3 : R.drawable.user1);
        holder.defaultLabel.setVisibility(type == 1 ? View.VISIBLE : View.GONE);

        // The status is captured when the row is bound, so a click uses the value the row was
        // drawn with.
        holder.container.setOnClickListener(view -> {
            onAddressClicked(status, address, view);
        });
    }

    private void onAddressClicked(int status, MultiAddressModel address, View container) {
        // Rows with status 1 ignore taps, and so does any tap while no listener is set. The action
        // code passed is always 2.
        if (status != 1 && listener != null) {
            listener.onAddressSelected(2, address);
        }
    }

    public void setListener(OnAddressClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return model != null ? model.size() : 0;
    }
}
