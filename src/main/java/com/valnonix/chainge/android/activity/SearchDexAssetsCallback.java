/*
 * Fills the time-lock asset search screen from a DexModel response. It stops the loading and
 * pull-to-refresh indicators and copies the time-lock assets into the activity's full list,
 * dropping any whose name equals initialKeyword. It then shows only the first page of that list
 * and toggles the empty state.
 */
package com.valnonix.chainge.android.activity;

import app.callback2.ResultCallback;

import android.text.TextUtils;

import com.valnonix.chainge.android.entity.DexAssetsItem;
import com.valnonix.chainge.android.entity.DexModel;

import java.util.List;

import strings.AppStringDecoder;
import app.util.JsonUtils;
import app.util.LogUtils;

class SearchDexAssetsCallback implements ResultCallback<DexModel> {
    final SearchDexTLAssetActivity activity;

    SearchDexAssetsCallback(SearchDexTLAssetActivity searchDexTLAssetActivity) {
        this.activity = searchDexTLAssetActivity;
    }

    @Override // app.callback2.ResultCallback
    public void onSuccess(DexModel dexModel) {
        this.activity.hideLoading();
        if (!(this.activity.refreshLayout == null || !this.activity.refreshLayout.isRefreshing() || this.activity.refreshLayout == null)) {
            this.activity.refreshLayout.setRefreshing(false);
        }
        List<DexAssetsItem> timeLockAssets = dexModel.getTimeLockAssets();
        // A null or empty asset list skips the clear, so fullItems keeps whatever the previous
        // response left in it.
        if (timeLockAssets != null && timeLockAssets.size() > 0) {
            this.activity.fullItems.clear();
            for (DexAssetsItem dexAssetsItem : timeLockAssets) {
                if (!TextUtils.equals(this.activity.initialKeyword, dexAssetsItem.getName())) {
                    this.activity.fullItems.add(dexAssetsItem);
                }
            }
        }
        this.activity.allItems.clear();
        // Paging example: with pageSize 20 and 35 matching assets, allItems gets items 0 to 19;
        // with 12 assets it gets all 12.
        if (this.activity.fullItems.size() > this.activity.pageSize) {
            this.activity.allItems.addAll(this.activity.fullItems.subList(0, this.activity.pageSize));
        } else {
            this.activity.allItems.addAll(this.activity.fullItems);
        }
        boolean hasItems = false;
        if (this.activity.allItems != null && this.activity.allItems.size() > 0) {
            hasItems = true;
        }
        this.activity.updateEmptyState(hasItems);
        this.activity.assetAdapter.setItems(this.activity.allItems);
    }

    @Override // app.callback2.ResultCallback
    public void onFailure(int code, String message) {
        this.activity.hideLoading();
        LogUtils.log(code + AppStringDecoder.decode(-146365918102733L) + message);
        // Failure hides the loader and stops refreshing but leaves the displayed list as it was.
        if (this.activity.refreshLayout != null && this.activity.refreshLayout.isRefreshing()) {
            this.activity.refreshLayout.setRefreshing(false);
        }
    }
}
