/*
 * Subclass of BaseCallback fixed to a list of AllowOptionBalanceVo. It keeps the
 * SearchDexOptionsAssetActivity passed to its constructor and adds no behaviour of its own.
 */
package com.valnonix.chainge.android.activity;

import base.BaseCallback;

import com.valnonix.chainge.android.entity.AllowOptionBalanceVo;

import java.util.List;

class AllowOptionBalanceListType extends BaseCallback<List<AllowOptionBalanceVo>> {
    final SearchDexOptionsAssetActivity activity;

    AllowOptionBalanceListType(SearchDexOptionsAssetActivity searchDexOptionsAssetActivity3) {
      this.activity = searchDexOptionsAssetActivity3;
    }
  }
