/*
 * Callback that SubAssetAdapter calls with the entry whose low-gas badge was tapped.
 */
package app.adapter;

import com.valnonix.chainge.android.entity.SubAssetsVo;

public interface SubAssetAddGasListener {
    void onSubAssetSelected(SubAssetsVo sub);
}
