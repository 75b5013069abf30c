/*
 * Callback through which the sub-asset list reports a tapped entry.
 */
package app.adapter;

import com.valnonix.chainge.android.entity.SubAssetsVo;

public interface SubAssetListener {
    public void onSubAssetSelected(SubAssetsVo subAssetsVo);
}
