/*
 * Handles the reply of an asset request for an EscrowCreateStep3 screen. On success it copies the
 * returned total asset list into the owner's assetList and re-selects the current escrow type to
 * refresh the step. On failure it shows a toast of the error code, decoded text and message.
 */
package com.valnonix.chainge.android.activity;

import app.callback2.ResultCallback;
import strings.AppStringDecoder;
import app.util.ToastUtils;

import com.valnonix.chainge.android.entity.DexAssetsItem;
import com.valnonix.chainge.android.entity.DexModel;

import java.util.List;

class DexAssetsCallback implements ResultCallback<DexModel> {
    final EscrowCreateStep3 owner;


    @Override
    public void onSuccess(DexModel model) {
        List<DexAssetsItem> assets = model.getTotalAssetsList();
        // An empty or null reply keeps the previous list, but the view is still refreshed below.
        if (assets != null && assets.size() > 0) {
            // Clear existing assets before updating
            owner.assetList.clear();

            // Add all new assets to the list
            owner.assetList.addAll(assets);
        }

        // Update the asset view with the current data
        owner.selectEscrowType(owner.escrowType, true);
    }

    @Override
    public void onFailure(int errorCode, String errorMessage) {
        ToastUtils.showToast(errorCode + AppStringDecoder.decode(-72471005775053L) + errorMessage);
    }

    DexAssetsCallback(EscrowCreateStep3 escrowCreateStep3) {
        super();
        owner = escrowCreateStep3;
    }
}
