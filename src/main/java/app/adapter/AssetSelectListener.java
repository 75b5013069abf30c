/*
 * Callback with one method that hands a selected TotalAssetsVo back to its receiver.
 */
package app.adapter;

import com.valnonix.chainge.android.entity.TotalAssetsVo;

public interface AssetSelectListener {
	void onAssetSelected(TotalAssetsVo coin);
}
