/*
 * Callback that AssetListAdapter invokes with the asset of the tapped row.
 */
package app.adapter;

import com.valnonix.chainge.android.entity.WealthAssets;

public interface OnAssetClickListener {
    void onAssetClick(WealthAssets asset);
}
