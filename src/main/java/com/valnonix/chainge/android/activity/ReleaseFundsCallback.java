/*
 * Completes the escrow release-funds request. On success it passes the order id, a true flag and
 * the escrow detail serialised to JSON to ReleaseFundsResultActivity, then finishes the cancel
 * screen. On failure it hides loading and re-enables the action.
 */
package com.valnonix.chainge.android.activity;

import app.callback2.ResultCallback;
import strings.AppStringDecoder;
import app.util.JsonUtils;

import android.content.Intent;
import android.os.Bundle;

import com.valnonix.chainge.android.entity.PaymentResultModel;

class ReleaseFundsCallback implements ResultCallback<PaymentResultModel> {
    final EscrowCancelActivity activity;

    @Override
    public void onSuccess(PaymentResultModel result) {
        activity.dismissLoading();
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putInt(AppStringDecoder.decode(-139880517485773L), result.getOrderId());
        bundle.putBoolean(AppStringDecoder.decode(-139944941995213L), true);
        bundle.putString(AppStringDecoder.decode(-140013661471949L), JsonUtils.toJsonString(activity.escrowDetail));
        intent.putExtra(AppStringDecoder.decode(-116996931732685L), bundle);
        activity.openActivityWithBundle(ReleaseFundsResultActivity.class, bundle);
        activity.finish();
    }

    @Override
    public void onFailure(int error, String message) {
        activity.dismissLoading();
        // Re-enabling lets the user retry after a failed release. Success never re-enables,
        // because the screen finishes.
        activity.setActionEnabled(true);
        JsonUtils.parseJsonObject(error + AppStringDecoder.decode(-66264778032333L) + message);
    }

    ReleaseFundsCallback(EscrowCancelActivity activity) {
        this.activity = activity;
    }
}
