/*
 * Applies a balance response to the home screen. On success it calls loadSlideData, stores the
 * asset list, may show a received-payment prompt, ends pull-to-refresh when this request was
 * forced, rebinds the asset adapter and scrolls once to a pending symbol. Failure ends a forced
 * refresh and logs.
 */
package app.trade;

import app.callback2.ResultCallback;

import app.util.JsonUtils;

import android.text.TextUtils;

import com.valnonix.chainge.android.entity.UserAssets;
import app.util.LogUtils;

class AssetBalanceCallback implements ResultCallback<UserAssets> {
    final HomeFragment owner;
    final boolean forceRefresh;
    AssetBalanceCallback(HomeFragment owner, boolean forceRefresh) {
        this.owner = owner;
        this.forceRefresh = forceRefresh;
    }

    @Override
    public void onSuccess(UserAssets data) {
        this.owner.loadSlideData();
        this.owner.assetList = data.getAssets();
        int haveReceivedPayment = data.getHaveReceivedPayment();
        // The prompt needs a positive count and then either no prior dialogFlag or a forced
        // refresh. For example, a count of 2 with dialogFlag already true only prompts when
        // forceRefresh is set.
        if (haveReceivedPayment > 0 && (!this.owner.dialogFlag || this.forceRefresh)) {
            this.owner.showPromptDialog(haveReceivedPayment);
        }
        if (this.forceRefresh) {
            this.owner.refreshLayout.finishRefresh();
        }
        this.owner.refreshAssetAdapter();
        if (!TextUtils.isEmpty(this.owner.selectedSymbol)) {
            this.owner.scrollToSymbol(this.owner.selectedSymbol);
            // Clearing the symbol after scrolling stops later balance loads from jumping to it
            // again.
            this.owner.selectedSymbol = null;
        }
    }

    @Override
    public void onFailure(int code, String msg) {
        // Failure also finishes a forced refresh, so the refresh started by this request ends
        // either way.
        if (this.forceRefresh) {
            this.owner.refreshLayout.finishRefresh();
        }
        LogUtils.log(code + "<===getBalance===>" + msg);
    }
}
