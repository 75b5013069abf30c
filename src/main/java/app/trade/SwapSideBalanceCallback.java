/*
 * Fills one side of the swap screen with a token's per-chain balances and picks a default chain
 * for that side. A chainType of 2 means the from side, and any other value means the to side. Each
 * branch hides that side's progress bar, stores the chain list on the fragment, patches the Nexa
 * and Solana balances locally and selects the first usable entry. If the side's current sub-asset
 * has an Ethereum address, any usable entry is taken; otherwise only the first usable entry with
 * an Ethereum address is taken.
 */
package app.trade;

import app.callback2.ResultCallback;
import app.util.LogUtils;
import app.util.JsonUtils;

import android.text.TextUtils;
import android.view.View;

import com.valnonix.chainge.android.entity.AssetsDetailModel;
import com.valnonix.chainge.android.entity.SubAssetsVo;
import com.valnonix.chainge.android.entity.UserAssets;
import app.util.AppUtils;

class SwapSideBalanceCallback implements ResultCallback<UserAssets> {

    SwapSideBalanceCallback(ExchangeFragment owner, int chainType) {
        this.owner = owner;
        this.chainType = chainType;
    }

    private final ExchangeFragment owner;
    /**
     * Only the value 2 selects the from side; every other value is handled as the to side.
     */
    private final int chainType;

    @Override
    public void onSuccess(UserAssets response) {
        owner.hideLoading();
        AssetsDetailModel assetsDetailModel = response.getAssetsDetail();
        if (chainType == 2) {
            boolean isEthereum = owner.fromSubAsset != null && owner.fromSubAsset.isEthereumAddress();
            owner.fromProgressBar.setVisibility(View.GONE);
            // A missing detail model stores null, so the list from an earlier call is dropped
            // rather than kept.
            owner.fromChainList = assetsDetailModel == null ? null : assetsDetailModel.getSubAssetsVoList();
            if (owner.fromChainList != null) {
                for (SubAssetsVo subAssetsVo : owner.fromChainList) {
                    if (TextUtils.equals("Nexa", subAssetsVo.getChainFullName())) {
                        // Nexa balances from the reply are overwritten with the locally computed
                        // value.
                        subAssetsVo.setCoinValue(AppUtils.getNexaBalance());
                    }
                    if (AppUtils.equalsIgnoreCaseNullSafe("Solana", subAssetsVo.getChainFullName())) {
                        // Solana entries get the zero value for the symbol found from the
                        // from-side token address.
                        subAssetsVo.setCoinValue(AppUtils.getZeroValueForSymbol(AppUtils.findSymbol(owner.fromTokenAddress)));
                    }
                    // Entries that cannot swap, are inactive, are unavailable or have bridging
                    // disabled are skipped, but they stay in the stored list with their patched
                    // values.
                    if (subAssetsVo.isNoSwap() || !subAssetsVo.getIsActive() || !subAssetsVo.getIsAvailable() || subAssetsVo.isDisableBridge()) {
                        continue;
                    }

                    // For example, if the current from sub-asset has an Ethereum address, the
                    // first usable entry is chosen whatever its address. If it does not, entries
                    // are passed over until one with an Ethereum address appears, and if none
                    // does, no sub-asset is updated.
                    if (isEthereum) {
                        owner.updateSubAsset(chainType, subAssetsVo);
                        // Returning here ends the loop at the first pick, so entries after it are
                        // not patched for Nexa or Solana.
                        return;
                    } else {
                        if (subAssetsVo.isEthereumAddress()) {
                            owner.updateSubAsset(chainType, subAssetsVo);
                            return;
                        }
                    }
                }
            }
        } else {
            owner.toProgressBar.setVisibility(View.GONE);
            owner.toChainList = assetsDetailModel == null ? null : assetsDetailModel.getSubAssetsVoList();
            boolean isEthereum = owner.toSubAsset != null && owner.toSubAsset.isEthereumAddress();
            if (owner.toChainList != null) {
                for (SubAssetsVo subAssetsVo : owner.toChainList) {
                    if (TextUtils.equals("Nexa", subAssetsVo.getChainFullName())) {
                        subAssetsVo.setCoinValue(AppUtils.getNexaBalance());
                    }
                    if (AppUtils.equalsIgnoreCaseNullSafe("Solana", subAssetsVo.getChainFullName())) {
                        // On this side the symbol is found from the to-side token symbol rather
                        // than from a token address.
                        subAssetsVo.setCoinValue(AppUtils.getZeroValueForSymbol(AppUtils.findSymbol(owner.toTokenSymbol)));
                    }
                    if (subAssetsVo.isNoSwap() || !subAssetsVo.getIsActive() || !subAssetsVo.getIsAvailable() || subAssetsVo.isDisableBridge()) {
                        continue;
                    }
                    if (isEthereum) {
                        owner.updateSubAsset(chainType, subAssetsVo);
                        return;
                    } else {
                        if (subAssetsVo.isEthereumAddress()) {
                            owner.updateSubAsset(chainType, subAssetsVo);
                            return;
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onFailure(int statusCode, String msg) {
        // Both progress bars are hidden whatever the side, and only the failed side's selection is
        // reset.
        owner.toProgressBar.setVisibility(View.GONE);
        owner.fromProgressBar.setVisibility(View.GONE);
        owner.resetAssetSelection(chainType);
        LogUtils.logError(statusCode + "<===getBalanceBySymbol===>" + msg);
    }
}
