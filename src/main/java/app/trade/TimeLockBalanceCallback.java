/*
 * Fills the add-liquidity fragment's time-lock asset list from the reply and applies the entry
 * whose name equals openPhraseSee.
 */
package app.trade;

import app.util.JsonUtils;

import app.callback2.ResultCallback;

import android.text.TextUtils;

import com.valnonix.chainge.android.entity.DexAssetsItem;
import com.valnonix.chainge.android.entity.DexModel;

import java.util.List;
import app.util.LogUtils;

class TimeLockBalanceCallback implements ResultCallback<DexModel> {
    final DexAddLiquidityFragment fragment;

    TimeLockBalanceCallback(DexAddLiquidityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(DexModel data) {
        List<DexAssetsItem> list = data.getTimeLockAssets();
        // A null or empty list keeps the previous entries. Unlike the total-assets reply, there is
        // no fallback to the first item, so nothing is applied without a name match; with
        // duplicate names, each match is applied in list order.
        if (list != null && list.size() > 0) {
            fragment.copyText.clear();
            for (DexAssetsItem item : list) {
                fragment.copyText.add(item);
                if (TextUtils.equals(fragment.openPhraseSee, item.getName())) {
                    fragment.applyAssetFromTimeLock(item);
                }
            }
        }
    }

    @Override
    public void onFailure(int status, String msg) {
        LogUtils.log(status + "<===getTimeLockBalance===>" + msg);
    }
}
