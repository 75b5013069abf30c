/*
 * Callback through which the asset list reports a tapped item.
 */
package app.adapter;

import com.valnonix.chainge.android.entity.DexAssetsItem;

public interface DexAssetListener {
    public void onItemSelected(DexAssetsItem item);
}
