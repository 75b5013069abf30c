/*
 * Callback handed the TotalAssetsVo of a selected entry.
 */
package app.adapter;

import com.valnonix.chainge.android.entity.TotalAssetsVo;

public interface TotalAssetsListener {
   void onTotalAssetsSelected(TotalAssetsVo totalAssets);
}
