/*
 * Relays asset-list events from an adapter back to ManagerAssetActivity. An action passes the
 * asset's name, action code and flag on to requestDealAssets. A selection returns the name to the
 * caller as an OK result and closes the activity.
 */
package com.valnonix.chainge.android.activity;

import app.adapter.AssetActionListener;

import android.app.Activity;
import android.content.Intent;

import com.valnonix.chainge.android.entity.TotalAssetsVo;

import strings.AppStringDecoder;

class AssetSelectCallback implements AssetActionListener {
    final ManagerAssetActivity activity;

    @Override
    public void onAssetAction(int action, boolean useCACHE_DIR, TotalAssetsVo asset) {
        String symbol = asset.getName();
        activity.requestDealAssets(symbol, action, useCACHE_DIR);
    }

    @Override
    public void onAssetSelect(TotalAssetsVo asset) {
        String symbol = asset.getName();
        Intent result = new Intent();
        // The caller reads the symbol from the result intent under this decoded key. setResult
        // must run before finish so the result is delivered.
        result.putExtra(AppStringDecoder.decode(-97540729881805L), symbol);
        activity.setResult(Activity.RESULT_OK, result);
        activity.finish();
    }

    AssetSelectCallback(ManagerAssetActivity activity) {
        this.activity = activity;
    }
}
