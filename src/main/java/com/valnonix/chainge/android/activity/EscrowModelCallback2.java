package com.valnonix.chainge.android.activity;

import app.callback2.ResultCallback;

import android.text.TextUtils;

import strings.AppStringDecoder;
import app.util.AppUtils;
import app.util.JsonUtils;

import com.valnonix.chainge.android.entity.EscrowModel;

class EscrowModelCallback2 implements ResultCallback<EscrowModel> {
    final EscrowCreateStep3 activity;

    @Override
    public void onSuccess(EscrowModel result) {
        if (result != null) {
            activity.type = result.getType();
            activity.tokenA = result.getTokenA();
            activity.tokenB = result.getTokenB();
            activity.tokenAAmountText = activity.tokenAAmount = result.getTokenAAmount();
            activity.tokenBAmountText = activity.tokenBAmount = result.getTokenBAmount();
            if (!TextUtils.isEmpty(activity.tokenAAmountText)) {
                activity.amountAInput.removeTextChangedListener(activity.amountAWatcher);
                activity.amountAInput.setText(AppUtils.formatGroupedNumber(AppUtils.removeCommas(activity.tokenAAmountText)));
                activity.amountAInput.addTextChangedListener(activity.amountAWatcher);
            }
            if (!TextUtils.isEmpty(activity.tokenBAmountText)) {
                activity.amountBInput.removeTextChangedListener(activity.amountBWatcher);
                activity.amountBInput.setText(AppUtils.formatGroupedNumber(AppUtils.removeCommas(activity.tokenBAmountText)));
                activity.amountBInput.addTextChangedListener(activity.amountBWatcher);
            }
        }
    }

    EscrowModelCallback2(EscrowCreateStep3 activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int errCode, String errMsg) {
        JsonUtils.toJsonString(errCode + AppStringDecoder.decode(-72561200088269L) + errMsg);
    }
}
