/*
 * Receives the result of the pool detail request for the pools screen, clearing its loading
 * indicator first on both outcomes.
 */
package com.valnonix.chainge.android.activity;

import app.callback2.ResultCallback;
import strings.AppStringDecoder;
import app.util.ToastUtils;

import com.valnonix.chainge.android.entity.DexModel;
import com.valnonix.chainge.android.entity.DexPoolsDetails;

class DexPoolsCallback implements ResultCallback<DexModel> {
	final PoolsDetailActivity activity;

	DexPoolsCallback(PoolsDetailActivity poolsDetailActivity2) {
		this.activity = poolsDetailActivity2;
	}

	@Override
	public void onSuccess(DexModel dexModel) {
		activity.hideLoading();
		// A null model only clears loading; otherwise the model's details are passed to the
		// activity to bind.
		if (dexModel != null) {
			DexPoolsDetails dexPoolsDetails = dexModel.getDexPoolsDetails();
			activity.bindDetails(dexPoolsDetails);
		}
	}

	@Override
	public void onFailure(int code, String message) {
		activity.hideLoading();
		// On failure the toast shows the code and message joined by a decoded separator.
		ToastUtils.showToast(code + AppStringDecoder.decode(-135499650843853L) + message);
	}
}
