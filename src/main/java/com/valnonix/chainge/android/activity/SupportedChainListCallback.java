package com.valnonix.chainge.android.activity;

import app.callback2.ResultCallback;
import strings.AppStringDecoder;
import app.util.JsonUtils;

import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.entity.CoinTypeData;
import app.util.ToastUtils;

/**
 * Callback for the chain query in {@link SupportedChainsActivity}.
 * <p>
 * Routing based on the type the activity was started with ({@code chainName}):
 * <ul>
 *   <li>{@code chainName == 1}: calls {@code generateChainWallets} with the chain source.</li>
 *   <li>Otherwise: calls {@code generateChainWalletsAndSave} with the same phrase.</li>
 * </ul>
 * If no chains are returned, shows an error toast.
 */
class SupportedChainListCallback implements ResultCallback<CoinTypeData> {

    final SupportedChainsActivity activity;
    final String chainSource;

    SupportedChainListCallback(SupportedChainsActivity activity, String chainSource) {
        this.activity = activity;
        this.chainSource = chainSource;
    }

    @Override
    public void onSuccess(CoinTypeData data) {
        // A null response and a null chain list both count as failure. Only this branch dismisses
        // loading here.
        if (data == null || data.getChain() == null) {
            activity.dismissLoading();
            activity.showToastById(R.string.network_request_failed);
        } else if (activity.chainName == 1) {
            activity.generateChainWallets(data.getChain(), chainSource);
        } else {
            activity.generateChainWalletsAndSave(data.getChain(), activity.sourceType);
        }
    }

    @Override
    public void onFailure(int code, String msg) {
        activity.dismissLoading();
        ToastUtils.showToast(code + AppStringDecoder.decode(-154135513941197L) + msg);
    }
}
