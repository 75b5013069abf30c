/*
 * Two callbacks for an asset row, one for each tap target in the row.
 */
package app.adapter;

import com.valnonix.chainge.android.entity.TotalAssetsVo;

public interface SelectAssetActionListener {
    void onPrimaryClick(TotalAssetsVo asset);

    void onSecondaryClick(TotalAssetsVo asset);
}
