/*
 * Handles the escrow statistics request for its activity: success shows the returned stats and
 * failure logs the code and message.
 */
package com.valnonix.chainge.android.activity;

import app.callback2.ResultCallback;
import strings.AppStringDecoder;
import app.util.JsonUtils;

import com.valnonix.chainge.android.entity.EscrowData;
import app.util.LogUtils;

class EscrowStatsCallback implements ResultCallback<EscrowData> {

    final EscrowStatsActivity activity;

    EscrowStatsCallback(EscrowStatsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(EscrowData data) {
        // Loading is dismissed on both paths, so the indicator never stays up after the request
        // ends.
        this.activity.dismissLoading();
        this.activity.showStats(data.getEscrowStats());
    }

    @Override
    public void onFailure(int code, String msg) {
        this.activity.dismissLoading();
        LogUtils.log(code + AppStringDecoder.decode(-76787447907533L) + msg);
    }
}
