/*
 * Handles the result of the deposit-address request. On success it preselects the first chain
 * entry, shows its gas, and fills the chain adapter. On failure it shows a toast made of the error
 * code and message.
 */
package com.valnonix.chainge.android.activity;

import app.callback2.ResultCallback;
import strings.AppStringDecoder;
import app.util.JsonUtils;

import com.valnonix.chainge.android.entity.ChainGas;
import com.valnonix.chainge.android.entity.ChainSymbolGas;

import java.util.List;
import app.util.ToastUtils;

 class DepositAddressCallback implements ResultCallback<ChainSymbolGas> {
    final DepositAddressActivity activity;

    DepositAddressCallback(DepositAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ChainSymbolGas data1) {
        List<ChainGas> chainAddressVoList = data1.getChainAddressVoList();
        // The first entry is marked checked before the list goes to the adapter, so that entry
        // shows as selected. A null or empty list skips this step, and no gas is shown.
        if (chainAddressVoList != null && chainAddressVoList.size() > 0) {
            chainAddressVoList.get(0).setCheck(true);
            activity.showGas(chainAddressVoList.get(0));
        }
        // This runs even when the list is null or empty, so the adapter always gets the latest
        // response.
        activity.chainAdapter.setGases(chainAddressVoList, true, true);
    }

    @Override
    public void onFailure(int errorCode, String errorMsg) {
        /* Gets error event info. */
        String errorHint = errorCode + AppStringDecoder.decode(-54878819730637L)
                + errorMsg;
        /* Toasts hints. */
        ToastUtils.showToast(errorHint);
    }
}
