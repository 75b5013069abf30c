package app.adapter;

import com.valnonix.chainge.android.entity.EscrowDetailModel;

public interface EscrowDetailListener {

    /**
     * Receives the tapped row's model together with its adapter position.
     */
    void onEscrowDetailClick(EscrowDetailModel detailModel, int position);
}
