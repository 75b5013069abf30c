/*
 * Extends BaseCallback for a list of AllowOptionBalanceVo tied to SearchDexOptionsAssetActivity,
 * keeping only the activity reference.
 */
package com.valnonix.chainge.android.activity;

import base.BaseCallback;

import com.valnonix.chainge.android.entity.AllowOptionBalanceVo;

import java.util.List;

class SearchDexOptionsAssetLoader extends BaseCallback<List<AllowOptionBalanceVo>> {
    final SearchDexOptionsAssetActivity activity;

    SearchDexOptionsAssetLoader(SearchDexOptionsAssetActivity activity) {
        this.activity = activity;
    }
}
