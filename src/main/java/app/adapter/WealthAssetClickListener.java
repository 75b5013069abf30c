/*
 * Callback through which the wealth asset adapter reports the tapped asset.
 */
package app.adapter;

import com.valnonix.chainge.android.entity.WealthAssets;

public interface WealthAssetClickListener {
    void onWealthAssetClick(WealthAssets asset);
}
