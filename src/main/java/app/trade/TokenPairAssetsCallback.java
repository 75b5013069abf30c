/*
 * Fills TokenPairLiquidityFragment's asset list from a DEX assets response and picks the two
 * tokens of the pair. With a preselected symbol in host.argSymbol, token A is the asset with that
 * name and token B is the asset named by fallbackAssetName. Without one, token A is the first
 * asset and token B is USDT. A null or empty asset list changes nothing, and failures are only
 * logged.
 */
package app.trade;

import app.callback2.ResultCallback;
import app.util.JsonUtils;

import android.text.TextUtils;

import com.valnonix.chainge.android.entity.DexAssetsItem;
import com.valnonix.chainge.android.entity.DexModel;

import java.util.List;
import app.util.LogUtils;

class TokenPairAssetsCallback implements ResultCallback<DexModel> {

    final TokenPairLiquidityFragment host;
    /**
     * Matched against asset names to pick token B, but only when host.argSymbol is non-empty.
     */
    final String fallbackAssetName;

    TokenPairAssetsCallback(TokenPairLiquidityFragment fragment, String name) {
        host = fragment;
        fallbackAssetName = name;
    }

    @Override
    public void onSuccess(DexModel response) {
        List<DexAssetsItem> totalAssetsList = response.getTotalAssetsList();
        if (totalAssetsList != null && totalAssetsList.size() > 0) {
            // The host list is replaced rather than appended to, so repeated responses don't pile
            // up duplicates.
            host.assetList.clear();
            host.assetList.addAll(totalAssetsList);
            if (!TextUtils.isEmpty(host.argSymbol)) {
                for (DexAssetsItem item : totalAssetsList) {
                    // The first name match wins. If no asset matches, token A keeps whatever it
                    // held before.
                    if (TextUtils.equals(host.argSymbol, item.getName())) {
                        host.bindTokenA(item);
                        break;
                    }
                }
                if (!TextUtils.isEmpty(fallbackAssetName)) {
                    for (DexAssetsItem item : totalAssetsList) {
                        if (TextUtils.equals(fallbackAssetName, item.getName())) {
                            host.bindTokenB(item);
                            break;
                        }
                    }
                }
                // Returning here keeps the default pairing below from overriding the preselected
                // tokens.
                return;
            }
            // No preselected symbol: pair the first asset with USDT, or with the second asset if the first is USDT.
            DexAssetsItem first = totalAssetsList.get(0);
            host.bindTokenA(first);
            // Example: [ETH, BTC, USDT] binds ETH and USDT, and [USDT, ETH] binds USDT and ETH. A
            // single asset binds only token A, and a list without USDT leaves token B unchanged.
            if (totalAssetsList.size() > 1) {
                if (!TextUtils.equals(first.getName(), "USDT")) {
                    for (DexAssetsItem item : host.assetList) {
                        if (TextUtils.equals("USDT", item.getName())) {
                            host.bindTokenB(item);
                            break;
                        }
                    }
                } else {
                    host.bindTokenB(totalAssetsList.get(1));
                }
            }
        }
    }

    @Override
    public void onFailure(int code, String msg) {
        LogUtils.logError(code + "<===getDexAssets===>" + msg);
    }
}
