/*
 * Fills owner.assetList from a successful DexModel response and shows one asset. When no token
 * name was saved, that is the first item in the list. Otherwise it is each item whose name equals
 * owner.savedTokenName.
 */
package com.valnonix.chainge.android.activity;

import app.callback2.ResultCallback;

import android.text.TextUtils;

import com.valnonix.chainge.android.entity.DexAssetsItem;
import com.valnonix.chainge.android.entity.DexModel;

import java.util.List;

import strings.AppStringDecoder;
import app.util.JsonUtils;

/**
 * EscrowCreateStep2 中资产列表请求的回调。
 */
class EscrowStep2AssetsCallback implements ResultCallback<DexModel> {
    /** 持有外部Activity引用 */
    final EscrowCreateStep2 owner;

    EscrowStep2AssetsCallback(EscrowCreateStep2 owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(DexModel result) {
        List<DexAssetsItem> assets = result.getTotalAssetsList();
        // A null or empty list leaves assetList and the shown asset as they were.
        if (assets != null && assets.size() > 0) {
            owner.assetList.clear();
            owner.assetList.addAll(assets);

            // 判断是否有该币种
            if (TextUtils.isEmpty(owner.savedTokenName)) {
                DexAssetsItem item = assets.get(0);
                owner.showAsset(item);
            } else {
                // 遍历所有列表，判断是否有该币种
                for (DexAssetsItem item : assets) {
                    if (TextUtils.equals(item.getName(), owner.savedTokenName)) { // 找到该币种
                        owner.showAsset(item); // 显示该币种
                    }
                }
            }
        }
    }

    @Override
    public void onFailure(int code, String message) {
        String error = code + AppStringDecoder.decode(-71161040749773L) + message;
        JsonUtils.parseJsonObject(error);
    }
}
