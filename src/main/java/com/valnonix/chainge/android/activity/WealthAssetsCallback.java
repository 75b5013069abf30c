/*
 * Replaces the activity's asset list with the response and binds one asset: the one whose name
 * matches activity.name, or else the first. An empty response leaves the list empty and binds
 * nothing.
 */
package com.valnonix.chainge.android.activity;

import app.callback2.ResultCallback;

import android.text.TextUtils;

import com.valnonix.chainge.android.entity.DepositAssets;
import com.valnonix.chainge.android.entity.WealthAssets;

import strings.AppStringDecoder;
import app.util.JsonUtils;

class WealthAssetsCallback implements ResultCallback<DepositAssets> {
    final EarnMainActivity activity;
    @Override
    public void onSuccess(DepositAssets result) {
        // Clearing before addAll means a repeated response replaces the entries instead of adding
        // duplicates. addAll throws NullPointerException if getDepositAssets returns null.
        activity.assetList.clear();
        activity.assetList.addAll(result.getDepositAssets());
        if (activity.assetList.size() > 0) {
            if (!TextUtils.isEmpty(activity.name)) {
                WealthAssets asset = null;
                // The first name match wins and the loop stops there.
                for (WealthAssets item : activity.assetList) {
                    if (TextUtils.equals(item.getName(), activity.name)) {
                        asset = item;
                        break;
                    }
                }
                // For example, if "BTC" is not in the list, index 0 is bound instead.
                if (asset == null) {
                    asset = activity.assetList.get(0);
                }

                activity.bindAssets(asset);
            } else {
                activity.bindAssets(activity.assetList.get(0));
            }
        }
    }

    WealthAssetsCallback(EarnMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int code, String msg) {
        // Only the joined code, decoded string and message reach JsonUtils.parseJsonObject;
        // assetList is unchanged.
        JsonUtils.parseJsonObject(code + AppStringDecoder.decode(-57756447818957L) + msg);
    }
}
