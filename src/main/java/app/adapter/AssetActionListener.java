/*
 * Callback contract through which the asset list reports taps on a row's action areas and plain
 * row selections.
 */
package app.adapter;

import com.valnonix.chainge.android.entity.TotalAssetsVo;

public interface AssetActionListener {
    void onAssetAction(int position, boolean isAssetIcon, TotalAssetsVo assetsVo);

    void onAssetSelect(TotalAssetsVo assetsVo);
}
