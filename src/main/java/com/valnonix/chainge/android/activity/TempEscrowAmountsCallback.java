/*
 * Copies a fetched escrow draft's type, token names and both token amounts onto the third creation
 * step. It then shows each non-empty amount in its input with grouping. A null result changes
 * nothing, and failure only passes the code and message to JsonUtils.toJsonString.
 */
package com.valnonix.chainge.android.activity;

import app.callback2.ResultCallback;

import android.text.TextUtils;

import strings.AppStringDecoder;
import app.util.AppUtils;
import app.util.JsonUtils;

import com.valnonix.chainge.android.entity.EscrowModel;

class TempEscrowAmountsCallback implements ResultCallback<EscrowModel> {
    final EscrowCreateStep3 activity;

    @Override
    public void onSuccess(EscrowModel result) {
        if (result != null) {
            activity.escrowType = result.getType();
            activity.pendingTokenA = result.getTokenA();
            activity.savedTokenBName = result.getTokenB();
            activity.tokenAAmount = result.getTokenAAmount();
            activity.tokenBAmount = result.getTokenBAmount();
            // An empty or null amount leaves that input's current text as it was.
            if (!TextUtils.isEmpty(activity.tokenAAmount)) {
                // The watcher is removed while setText runs, so writing the fetched value does not
                // trigger amountWatcherA; it is added back afterwards.
                activity.amountInputA.removeTextChangedListener(activity.amountWatcherA);
                // Commas are stripped before regrouping, so a stored "1,234.5" is formatted from
                // "1234.5".
                activity.amountInputA.setText(AppUtils.formatGroupedNumber(AppUtils.removeCommas(activity.tokenAAmount)));
                activity.amountInputA.addTextChangedListener(activity.amountWatcherA);
            }
            if (!TextUtils.isEmpty(activity.tokenBAmount)) {
                activity.amountInputB.removeTextChangedListener(activity.amountWatcherB);
                activity.amountInputB.setText(AppUtils.formatGroupedNumber(AppUtils.removeCommas(activity.tokenBAmount)));
                activity.amountInputB.addTextChangedListener(activity.amountWatcherB);
            }
        }
    }

    TempEscrowAmountsCallback(EscrowCreateStep3 activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int errCode, String errMsg) {
        JsonUtils.toJsonString(errCode + AppStringDecoder.decode(-72561200088269L) + errMsg);
    }
}
