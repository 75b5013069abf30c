package com.valnonix.chainge.android.activity;

import app.callback2.ResultCallback;
import strings.AppStringDecoder;
import app.util.JsonUtils;

import com.valnonix.chainge.android.entity.EscrowData;
import app.util.LogUtils;

class EscrowStatsCallback implements ResultCallback<EscrowData> {

    final EscrowStatsActivity this$EscrowStatsActivity;

    EscrowStatsCallback(EscrowStatsActivity this$EscrowStatsActivity) {
        this.this$EscrowStatsActivity = this$EscrowStatsActivity;
    }

    @Override
    public void onSuccess(EscrowData data) {
        // Loading is dismissed on both paths. The response must be non-null, because it is read
        // without a check.
        this.this$EscrowStatsActivity.dismissLoading();
        this.this$EscrowStatsActivity.showStats(data.getEscrowStats());
    }

    @Override
    public void onFailure(int code, String msg) {
        // On failure no stats are shown, and the error is only logged.
        this.this$EscrowStatsActivity.dismissLoading();
        LogUtils.log(code + AppStringDecoder.decode(-76787447907533L) + msg);
    }
}
