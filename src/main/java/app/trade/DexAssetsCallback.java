/*
 * Fills the add-liquidity fragment's asset list from the total-assets reply and picks the asset to
 * show: the one whose name matches openPhraseSee, or the first asset when openPhraseSee is empty.
 */
package app.trade;

import app.util.JsonUtils;

import app.callback2.ResultCallback;

import android.text.TextUtils;

import com.valnonix.chainge.android.entity.DexAssetsItem;
import com.valnonix.chainge.android.entity.DexModel;

import java.util.List;
import app.util.LogUtils;

class DexAssetsCallback implements ResultCallback<DexModel> {
    final DexAddLiquidityFragment fragment;

    DexAssetsCallback(DexAddLiquidityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(DexModel data) {
        List<DexAssetsItem> list = data.getTotalAssetsList();
        // A null or empty list leaves the earlier entries and selection untouched, because clear()
        // runs only inside this branch.
        if (list != null && list.size() > 0) {
            fragment.amountWatcher.clear();
            for (DexAssetsItem item : list) {
                fragment.amountWatcher.add(item);
                if (TextUtils.equals(fragment.openPhraseSee, item.getName())) {
                    fragment.applyAssetFromSearch(item);
                }
            }
            // If openPhraseSee is set but no name matches, no asset is applied at all.
            if (TextUtils.isEmpty(fragment.openPhraseSee)) {
                fragment.applyAssetFromSearch(list.get(0));
            }
        }
    }

    @Override
    public void onFailure(int status, String msg) {
        LogUtils.log(status + "<===getDexAssets===>" + msg);
    }
}
