/*
 * Callback that receives the asset a user picks from a list.
 */
package app.popup;

import com.valnonix.chainge.android.entity.TotalAssetsVo;

public interface AssetSelectListener {
	void onAssetSelected(TotalAssetsVo asset);
}
