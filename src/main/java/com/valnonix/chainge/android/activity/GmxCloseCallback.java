/*
 * Handles the result of a close request for GmxCloseActivity. Both outcomes dismiss the loading
 * dialog. A failure shows a toast, while a success records data, shows a success toast and
 * finishes the activity.
 */
package com.valnonix.chainge.android.activity;

import com.valnonix.chainge.android.R;
import strings.AppStringDecoder;

import app.callback2.ResultCallback;
import app.util.JsonUtils;

import com.valnonix.chainge.android.FusionApplication;
import com.valnonix.chainge.android.entity.DexResultModel;
import app.util.ToastUtils;

class GmxCloseCallback implements ResultCallback<DexResultModel> {

    final GmxCloseActivity activity;

    GmxCloseCallback(GmxCloseActivity arg1) {
        super();
        this.activity = arg1;
    }

    @Override
    public void onFailure(final int errorCode, final String errorMessage) {
        this.activity.dismissLoadingDialog();
        // The toast joins the error code, a separator string from AppStringDecoder and the
        // message, for example 500, the separator, then the server text.
        ToastUtils.showToast(errorCode + AppStringDecoder.decode(-87954362877133L) + errorMessage);
    }

    @Override
    public void onSuccess(final DexResultModel result) {
        // tempPosition is copied into the application singleton before finish(), so the value
        // stays available after this activity closes.
        FusionApplication.getInstance().setLastFundingRates(this.activity.tempPosition);
        this.activity.dismissLoadingDialog();
        this.activity.showToastById(R.string.label_successful);
        this.activity.finish();
    }
}
