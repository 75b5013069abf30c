/*
 * Reacts to the two actions of an asset list row. The primary action opens the deposit address
 * screen with the asset's name, icon and full name as extras. The secondary action returns the
 * whole asset as JSON with RESULT_OK and closes this screen.
 */
package com.valnonix.chainge.android.activity;

import app.adapter.SelectAssetActionListener;

import android.app.Activity;
import android.content.Intent;

import strings.AppStringDecoder;

import app.util.JsonUtils;

import com.valnonix.chainge.android.entity.TotalAssetsVo;

/**
 * Handles asset list interactions and navigation to deposit.
 */
class SelectAssetClickListener implements SelectAssetActionListener {

    final SelectAnAssetActivity activity;

    SelectAssetClickListener(SelectAnAssetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrimaryClick(TotalAssetsVo vo) {
        Intent intent = new Intent();
        intent.putExtra(AppStringDecoder.decode(-55050618422477L), vo.getName());
        intent.putExtra(AppStringDecoder.decode(-55080683193549L), vo.getIcon());
        intent.putExtra(AppStringDecoder.decode(-55145107702989L), vo.getFullName());
        intent.setClass(activity, DepositAddressActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void onSecondaryClick(TotalAssetsVo vo) {
        Intent intent = new Intent();
        intent.putExtra(AppStringDecoder.decode(-147263566267597L), JsonUtils.toJsonString(vo));
        // The result is set before finish so it is delivered to whichever activity started this
        // one for a result.
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

}
