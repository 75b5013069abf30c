/*
 * Callback contract for selecting, deselecting and refreshing wealth asset entries.
 */
package app.adapter;

import com.valnonix.chainge.android.entity.WealthAssets;

public interface WealthAssetsListener {
    void onAssetSelected(WealthAssets asset);
    void onAssetDeselected(WealthAssets asset);
    void onRefresh();
}
