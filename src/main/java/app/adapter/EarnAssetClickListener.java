/*
 * Callback that EarnAssetsAdapter invokes with the earn asset whose action area was tapped.
 */
package app.adapter;

import com.valnonix.chainge.android.entity.EarnAssetsVo;

public interface EarnAssetClickListener {
    void onEarnAssetClick(EarnAssetsVo symbol);
}
