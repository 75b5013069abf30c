/*
 * Takes a chain gas list result and hands it to the activity's asset adapter. When the list has
 * entries, it selects the first one and binds it so the activity shows it by default. On failure,
 * the activity's state is left as it was.
 */
package com.valnonix.chainge.android.activity;

import app.callback2.ResultCallback;

import com.valnonix.chainge.android.entity.ChainGas;
import com.valnonix.chainge.android.entity.ChainSymbolGas;

import strings.AppStringDecoder;
import app.util.JsonUtils;

import java.util.List;

/** @noinspection all*/
class ChainAddressCallback implements ResultCallback<ChainSymbolGas> {
    final EarnMainActivity activity;

    @Override
    public void onSuccess(ChainSymbolGas result) {
        List<ChainGas> chainAddressVoList = result.getChainAddressVoList();
        // setGases runs before the null and size check, so the adapter gets the list on every
        // success, even when it is null or empty.
        activity.assetAdapter.setGases(chainAddressVoList, true);
        if (chainAddressVoList != null && chainAddressVoList.size() > 0) {
            // The adapter highlights index 0 and bindGas binds the same element, so the
            // highlighted row and the bound gas match.
            activity.assetAdapter.selectItem(0);
            ChainGas item = chainAddressVoList.get(0);
            activity.bindGas(item);
        }
    }

    ChainAddressCallback(EarnMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int code, String msg) {
        // The code, a decoded string and the message are joined and passed to
        // JsonUtils.parseJsonObject; no activity field changes.
        JsonUtils.parseJsonObject(code + AppStringDecoder.decode(-58035620693197L) + msg);
    }
}
