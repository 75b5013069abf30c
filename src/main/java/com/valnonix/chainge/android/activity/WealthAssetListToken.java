/*
 * Asset-list callback bound to the asset search activity; like its sibling, it adds no overrides
 * to BaseCallback.
 */
package com.valnonix.chainge.android.activity;

import base.BaseCallback;

import com.valnonix.chainge.android.entity.WealthAssets;

import java.util.List;

class WealthAssetListToken extends  BaseCallback<List<WealthAssets>> {
	final SearchAssetActivity activity;

	WealthAssetListToken(SearchAssetActivity searchActivity2) {
		this.activity = searchActivity2;
	}
}
