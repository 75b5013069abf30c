/*
 * Fills the fragment's time-lock asset list from the reply and toggles between two layouts. With
 * at least one asset it hides buttonContainer, shows balanceLayout and selects an asset; with
 * none, or on failure, it does the reverse.
 */
package app.trade;

import app.callback2.ResultCallback;
import app.util.JsonUtils;

import android.text.TextUtils;
import android.view.View;

import com.valnonix.chainge.android.entity.DexAssetsItem;
import com.valnonix.chainge.android.entity.DexModel;
import app.util.LogUtils;

class DexSwapTimeLockBalanceCallback implements ResultCallback<DexModel> {

    final DexSwapFragment owner;
    DexSwapTimeLockBalanceCallback(DexSwapFragment fragment) {
        owner=fragment;
    }

    @Override
    public void onSuccess(DexModel data) {
        // Assigned even when null, which the check below treats as empty.
        owner.assetItems = data.getTimeLockAssets();
        if (null != owner.assetItems && owner.assetItems.size() > 0) {
            owner.buttonContainer.setVisibility(View.GONE);
            owner.balanceLayout.setVisibility(View.VISIBLE);
            // When initialSymbol is set, the first asset whose name matches is selected, and if
            // none matches no asset is set. Without initialSymbol, the first asset is used.
            if (!TextUtils.isEmpty(owner.initialSymbol)) {
                for (DexAssetsItem item : owner.assetItems) {
                    if (TextUtils.equals(owner.initialSymbol, item.getName())) {
                        owner.setAsset(item);
                        break;
                    }
                }
            } else {
                owner.setAsset(owner.assetItems.get(0));
            }
        } else {
            owner.buttonContainer.setVisibility(View.VISIBLE);
            owner.balanceLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFailure(int code, String msg) {
        owner.buttonContainer.setVisibility(View.VISIBLE);
        owner.balanceLayout.setVisibility(View.GONE);
        LogUtils.logError(code + "<===getTimeLockBalance===>" + msg);
    }
}
