/*
 * Asset-list callback that holds its search activity; it overrides nothing, so all handling comes
 * from BaseCallback.
 */
package com.valnonix.chainge.android.activity;

import base.BaseCallback;

import com.valnonix.chainge.android.entity.WealthAssets;

import java.util.List;

class EranAssetListToken extends  BaseCallback<List<WealthAssets>> {
	final SearchEranAssetActivity activity;

	EranAssetListToken(SearchEranAssetActivity searchActivity2) {
		this.activity = searchActivity2;
	}
}
