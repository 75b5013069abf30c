/*
 * Callback through which WithdrawHistoryAdapter reports the tapped history row's model.
 */
package app.adapter;

import com.valnonix.chainge.android.entity.RailoneRegionModel;

public interface RegionSelectListener {
    void onRegionSelected(RailoneRegionModel regionModel);
}
