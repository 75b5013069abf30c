package app.adapter;

import com.valnonix.chainge.android.entity.EscrowDetailModel;

public interface EscrowDetailListener {

    /**
     * Receives the tapped row's model together with the code (1 to 5) of the tapped action.
     */
    void onEscrowAction(EscrowDetailModel detailModel, int position);
}
