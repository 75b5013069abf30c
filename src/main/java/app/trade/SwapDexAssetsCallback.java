/*
 * Refreshes the swap fragment's DEX asset list and, when asked, restores its selection. A
 * non-empty reply replaces both the application-wide copy and the fragment's list; a null or empty
 * reply leaves the old list in place. With selectByName set, it selects the asset matching a
 * pending name, or else the first asset. It then picks the top asset by the default name and puts
 * a pending amount back into the input once.
 */
package app.trade;

import app.callback2.ResultCallback;
import app.util.JsonUtils;

import android.text.TextUtils;

import com.valnonix.chainge.android.FusionApplication;
import com.valnonix.chainge.android.entity.DexAssetsItem;
import com.valnonix.chainge.android.entity.DexModel;

import java.util.List;
import app.util.LogUtils;

class SwapDexAssetsCallback implements ResultCallback<DexModel> {

    SwapDexAssetsCallback(ExchangeFragment owner, boolean selectByName) {
        this.owner = owner;
        this.selectByName = selectByName;
    }

    private final ExchangeFragment owner;
    private final boolean selectByName;

    @Override
    public void onSuccess(DexModel model) {
        List<DexAssetsItem> dexAssets = model.getTotalAssetsList();
        if (dexAssets != null && dexAssets.size() > 0) {
            FusionApplication.getInstance().setDexAssets(dexAssets);
            owner.dexAssetList.clear();
            owner.dexAssetList.addAll(dexAssets);
        }
        if (selectByName) {
            if (!TextUtils.isEmpty(owner.pendingAssetName) && owner.dexAssetList.size() > 0) {
                // Each item whose name equals the pending name is selected in turn, so with
                // duplicate names the last match ends up selected, and with no match nothing is
                // selected here.
                for (DexAssetsItem dexAssetsItem : owner.dexAssetList) {
                    if (TextUtils.equals(owner.pendingAssetName, dexAssetsItem.getName())) {
                        owner.selectDexAsset(dexAssetsItem, true);
                    }
                }
            } else if (owner.dexAssetList.size() > 0) {
                owner.selectDexAsset(owner.dexAssetList.get(0), true);
            }
            // Falls back to "XCHNG" when no default asset name is set.
            String symbol = !TextUtils.isEmpty(owner.defaultAssetName) ? owner.defaultAssetName : "XCHNG";
            owner.selectTopAsset(symbol);
            if (!TextUtils.isEmpty(owner.pendingAmountText)) {
                owner.fromAmountInput.setText(owner.pendingAmountText);
                // Cleared after use, so a later refresh with selectByName does not write the same
                // text back over the input.
                owner.pendingAmountText = null;
            }
        }

    }

    @Override
    public void onFailure(int statusCode, String msg) {
        // The asset list and the selection are left unchanged on failure.
        LogUtils.logError(statusCode + "<===getDexAssets===>" + msg);
    }
}
