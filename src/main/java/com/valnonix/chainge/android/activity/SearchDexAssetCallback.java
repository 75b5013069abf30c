/*
 * Fills the SearchDexAssetActivity list from a DEX asset reply. It ends any refresh spinner,
 * rebuilds allItems without the excluded asset, copies the first page into displayedItems and
 * hands that page to the adapter.
 */
package com.valnonix.chainge.android.activity;

import app.callback2.ResultCallback;

import android.text.TextUtils;

import strings.AppStringDecoder;
import app.util.LogUtils;

import com.valnonix.chainge.android.entity.DexAssetsItem;
import com.valnonix.chainge.android.entity.DexModel;

import java.util.List;

class SearchDexAssetCallback implements ResultCallback<DexModel> {
    final SearchDexAssetActivity activity;
    
    @Override
    public void onSuccess(DexModel model) {
        // onLayoutReady and stopping the spinner run on both success and failure, so the screen
        // does not stay in a loading state.
        activity.onLayoutReady();
        if (activity.swipeRefreshLayout != null 
                && activity.swipeRefreshLayout.isRefreshing()) {
            activity.swipeRefreshLayout.setRefreshing(false);
        }
        List<DexAssetsItem> assets = model.getTotalAssetsList();
        // allItems is cleared only when the reply has assets; a null or empty list keeps the
        // previous items, which are then shown again.
        if (assets!=null && assets.size()>0){
            activity.allItems.clear();
            for (DexAssetsItem item : assets){
                // The asset whose name equals excludedName is left out. TextUtils.equals also
                // treats two nulls as equal.
                if (!TextUtils.equals(activity.excludedName,item.getName())){
                    activity.allItems.add(item);
                }
            }
        }
        
        activity.displayedItems.clear();
        // Only the first page is displayed: with pageSize 20 and 35 items, indexes 0 to 19 are
        // shown; with 12 items, all 12 are shown.
        if (activity.allItems.size() > activity.pageSize ){
            activity.displayedItems.addAll(activity.allItems.subList(0,activity.pageSize));
        } else {
            activity.displayedItems.addAll(activity.allItems);
        }
        // This passes true when at least one item is displayed.
        activity.setEmptyState(activity.displayedItems != null && activity.displayedItems.size()>0);
        activity.adapter.setItemsFormatted(activity.displayedItems, activity.singleSelect);
    }
    
    @Override
    public void onFailure(int status, String msg) {
        activity.onLayoutReady();
        LogUtils.log(status+AppStringDecoder.decode(-145463974970573L)+msg);
        if (activity.swipeRefreshLayout!=null && activity.swipeRefreshLayout.isRefreshing()){
            activity.swipeRefreshLayout.setRefreshing(false);
        }
    }
    
    SearchDexAssetCallback(SearchDexAssetActivity acticity){
        this.activity = acticity;
    }
}
