/*
 * Callback for the write-options search screen, typed for a list of AllowOptionBalanceVo. It holds
 * a reference to that screen but adds no behaviour of its own to BaseCallback.
 */
package com.valnonix.chainge.android.activity;

import com.valnonix.chainge.android.entity.AllowOptionBalanceVo;

import java.util.List;

import base.BaseCallback;

/**
 * SearchWriteOptionsTLActivity 的内部类
 */
class SearchWriteOptionsLoader extends BaseCallback<List<AllowOptionBalanceVo>> {
    final SearchWriteOptionsTLActivity __outer;

    SearchWriteOptionsLoader(SearchWriteOptionsTLActivity outer) {
        this.__outer = outer;

    }

}
