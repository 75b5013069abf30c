/*
 * Callback for a tapped address row. AddressAdapter always passes action 2 along with the entry.
 */
package app.adapter;

import com.valnonix.chainge.android.entity.MultiAddressModel;

public interface OnAddressClickListener {
    public void onAddressSelected(int action, MultiAddressModel address);
}
