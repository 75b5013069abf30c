/*
 * Receives the region whose row was tapped in RegionAdapter.
 */
package app.adapter;

import com.valnonix.chainge.android.entity.RailoneRegionModel;

public interface RegionListener {
    void onRegionClick(RailoneRegionModel item);
}
