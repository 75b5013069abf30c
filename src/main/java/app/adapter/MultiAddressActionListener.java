package app.adapter;

import com.valnonix.chainge.android.entity.MultiAddressModel;

/**
 * Receives row taps from MultiAddressAdapter with action 1 or 2.
 */
public interface MultiAddressActionListener {
    /**
     * @param action  1 primary ; 2 secondary;
     * @param address the address the action was taken on
     */
    public void onAddressAction(int action, MultiAddressModel address);
}
