/*
 * Searches the returned chain gas entries for ones whose full name equals the name given at
 * construction. It shows that entry's smart contract address in the activity's gas row.
 */
package com.valnonix.chainge.android.activity;

import app.callback2.ResultCallback;

import android.text.TextUtils;
import android.view.View;

import strings.AppStringDecoder;
import app.util.JsonUtils;

import com.valnonix.chainge.android.entity.ChainGas;
import com.valnonix.chainge.android.entity.ChainSymbolGas;

import java.util.List;

class TransferConfirmGasCallback implements ResultCallback<ChainSymbolGas> {
    final TransferConfirmActivity activity;
    final String fullName;

    @Override
    public void onSuccess(ChainSymbolGas result) {
        List<ChainGas> list = result.getChainAddressVoList();
        if (list != null && list.size() > 0) {
            // The loop does not stop at a match, so the last matching entry decides the row. With
            // no match the row is left untouched. TextUtils.equals treats two nulls as equal.
            for (ChainGas item : list) {
                if (TextUtils.equals(fullName, item.getFullName())) {
                    String address = item.getSmartContractAddress();
                    // A null or empty address hides the gas row.
                    activity.layoutGas.setVisibility(TextUtils.isEmpty(address) ? View.GONE : View.VISIBLE);
                    activity.gasText.setText(address);
                }
            }
        }
    }

    @Override
    public void onFailure(int errCode, String errMsg) {
        JsonUtils.toJsonString(errCode + AppStringDecoder.decode(-160573669917901L) + errMsg);
    }

    TransferConfirmGasCallback(TransferConfirmActivity activity, String fullName) {
        this.activity = activity;
        this.fullName = fullName;
    }
}
