/*
 * Callback for the asset payment search screen, typed for a list of WealthAssets. It holds a
 * reference to that screen but adds no behaviour of its own to BaseCallback.
 */
package com.valnonix.chainge.android.activity;

import com.valnonix.chainge.android.entity.WealthAssets;

import java.util.List;

import base.BaseCallback;

/**
 * SearchAssetPaymentActivity 的内部类
 */
class SearchAssetPaymentLoader extends BaseCallback<List<WealthAssets>> {
    final SearchAssetPaymentActivity __outer;

    SearchAssetPaymentLoader(SearchAssetPaymentActivity outer) {
        this.__outer = outer;

    }

}
