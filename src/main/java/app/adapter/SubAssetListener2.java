package app.adapter;

import com.valnonix.chainge.android.entity.SubAssetsVo;

/**
 * Receives the item whose badge was tapped in SubAssetAdapter.
 */
public interface SubAssetListener2 {
    void onSubAssetSelected(SubAssetsVo sub);
}
