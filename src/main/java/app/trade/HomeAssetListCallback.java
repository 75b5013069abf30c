/*
 * Handles taps from the home asset list: one action opens an asset's detail screen with its data
 * in a bundle, another shows a reusable action popup for the asset, and the refresh action opens
 * the asset manager screen for a result.
 */
package app.trade;

import app.adapter.WealthAssetsListener;
import app.popup.AssetActionPopup;

import android.content.Intent;
import android.os.Bundle;

import com.valnonix.chainge.android.activity.AssetsDetailActivity;
import com.valnonix.chainge.android.activity.ManagerAssetActivity;
import com.valnonix.chainge.android.entity.WealthAssets;

import strings.AppStringDecoder;

class HomeAssetListCallback implements WealthAssetsListener {
    final HomeFragment owner;
    
    HomeAssetListCallback(final HomeFragment assetsFragment) {
        this.owner = assetsFragment;
    }
    
    @Override
    public void onAssetDeselected(final WealthAssets assets) {
        // Opens asset details; the asset's name goes in the bundle beside its full name and icon
        // URL.
        final Intent intent = new Intent();
        final Bundle bundle = new Bundle();
        bundle.putString(AppStringDecoder.decode(-21837636322509L), assets.getName());
        bundle.putString(AppStringDecoder.decode(-21867701093581L), assets.getFullName());
        bundle.putString("symbol_img_url", assets.getIcon());
        // The whole bundle travels as one extra; LimitOrderTaskCallback passes the same encoded
        // key when it wraps its gas bundle.
        intent.putExtra(AppStringDecoder.decode(-116996931732685L), bundle);
        intent.setClass(this.owner.getHostActivity(), AssetsDetailActivity.class);
        this.owner.launchActivity(intent);
    }
    
    @Override
    public void onAssetSelected(final WealthAssets wealthAssets) {
        // The popup is built on first use and kept on the fragment; binding the asset on every
        // call makes a reused popup show the asset just tapped.
        if (this.owner.assetActionPopup == null) {
            this.owner.assetActionPopup = new AssetActionPopup(this.owner.getHostActivity());
        }
        this.owner.assetActionPopup.bindAssets(wealthAssets);
        this.owner.assetActionPopup.onOutsideClick(this.owner.getView());
    }
    
    @Override
    public void onRefresh() {
        final Intent intent = new Intent();
        intent.setClass(this.owner.getHostActivity(), ManagerAssetActivity.class);
        // Started through the fragment, so the result comes back to the fragment's
        // onActivityResult with request code 1004.
        this.owner.startActivityForResult(intent, 1004);
    }
}
