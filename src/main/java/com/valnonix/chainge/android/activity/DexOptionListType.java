/*
 * Typed callback for a list of option models, holding the search activity it was created for.
 */
package com.valnonix.chainge.android.activity;

import base.BaseCallback;

import com.valnonix.chainge.android.entity.DexOptionModel;

import java.util.List;

class DexOptionListType extends BaseCallback<List<DexOptionModel>> {

    final SearchDexFuturesAssetActivity activity;

    DexOptionListType(SearchDexFuturesAssetActivity activity) {
        this.activity = activity;
    }
}
