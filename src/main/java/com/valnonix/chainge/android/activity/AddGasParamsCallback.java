/*
 * Receives the add-gas parameter result and stores its list on the GasStationActivity as
 * chainList; failures are only logged with their code and message.
 */
package com.valnonix.chainge.android.activity;

import app.callback2.ResultCallback;
import strings.AppStringDecoder;
import app.util.JsonUtils;

import com.valnonix.chainge.android.entity.AddGasParamsModel;
import app.util.LogUtils;

class AddGasParamsCallback implements ResultCallback<AddGasParamsModel> {
	final GasStationActivity activity;

	AddGasParamsCallback(GasStationActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onSuccess(AddGasParamsModel data) {
		// A null model leaves the activity's previous chainList untouched.
		if (data != null) {
			activity.chainList = data.getAddGasParamsList();
		}
	}

	@Override
	public void onFailure(int errorCode, String errorMsg) {
		LogUtils.logInfo(errorCode + AppStringDecoder.decode(-85149749232845L) + errorMsg);
	}
}
