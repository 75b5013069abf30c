/*
 * Loads the full asset list into SelectPairActivity after hiding loading: the same list becomes
 * allPairs and the adapter data, and the empty state depends on it being non-null and non-empty.
 */
package com.valnonix.chainge.android.activity;

import strings.AppStringDecoder;

import app.callback2.ResultCallback;

import com.valnonix.chainge.android.entity.DataModel;
import app.util.ToastUtils;

class PairListCallback implements ResultCallback<DataModel> {
    final SelectPairActivity owner;

    PairListCallback(SelectPairActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(DataModel result) {
        owner.hideLoading();
        // 更新列表数据
        owner.allPairs = result.getTotalAssetsList();
        owner.pairAdapter.setAssets(result.getTotalAssetsList());
        // 拿总的列表去判空
        owner.showEmptyState(result.getTotalAssetsList() != null && result.getTotalAssetsList().size() > 0);
    }

    @Override
    public void onFailure(int errorCode, String message) {
        owner.hideLoading();
        // A failure leaves allPairs and the adapter untouched and only reports the code and
        // message.
        ToastUtils.showToast(errorCode + AppStringDecoder.decode(-148079610053837L) + message);
    }
}
