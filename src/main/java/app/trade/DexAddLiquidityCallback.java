/*
 * Handles the reply to an add-liquidity submission for DexAddLiquidityFragment. Either way the
 * loading state ends and the confirm button is enabled again. On success the result goes to a
 * result screen and the fragment closes; on failure the reply is only logged.
 */
package app.trade;

import strings.AppStringDecoder;

import app.util.JsonUtils;
import app.util.LogUtils;

import android.content.Intent;
import android.os.Bundle;

import app.callback2.ResultCallback;

import com.valnonix.chainge.android.activity.DexFuturesAddLiquidityResultActivity;
import com.valnonix.chainge.android.entity.DexResultModel;

class DexAddLiquidityCallback implements ResultCallback<DexResultModel> {
    final DexAddLiquidityFragment fragment;

    DexAddLiquidityCallback(DexAddLiquidityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(DexResultModel data) {
        // Confirm is re-enabled first, so the button is usable again whatever screen follows.
        fragment.setConfirmEnabled(true);
        fragment.hideLoading();
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // The result travels as a JSON string under the result screen's key, inside the launch
        // bundle.
        bundle.putString(AppStringDecoder.decode(-56227439461581L), JsonUtils.toJsonString(data));
        intent.putExtra(AppStringDecoder.decode(-116996931732685L), bundle);
        intent.setClass(fragment.getHostActivity(), DexFuturesAddLiquidityResultActivity.class);
        fragment.launchActivity(intent);
        fragment.close();
    }

    @Override
    public void onFailure(int status, String msg) {
        fragment.hideLoading();
        fragment.setConfirmEnabled(true);
        // No message reaches the user; the status and text only go to the log.
        LogUtils.log(status + "<===submitDex===>" + msg);
    }
}
