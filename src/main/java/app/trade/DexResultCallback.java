/*
 * Handles the add-liquidity submit response for AddLiquidityFragment. On success it re-enables
 * submit, hides loading, opens the result screen carrying the result as JSON, and closes the
 * fragment. On failure it re-enables submit, hides loading and logs.
 */
package app.trade;

import strings.AppStringDecoder;

import app.util.JsonUtils;
import app.util.LogUtils;

import app.callback2.ResultCallback;

import android.content.Intent;
import android.os.Bundle;

import com.valnonix.chainge.android.activity.DexFuturesAddLiquidityResultActivity;
import com.valnonix.chainge.android.entity.DexResultModel;

class DexResultCallback implements ResultCallback<DexResultModel> {
    final AddLiquidityFragment presenter;

    @Override
    public void onSuccess(DexResultModel dexResultModel) {
        // Submit is re-enabled on both the success and failure paths, so the button does not stay
        // disabled after a response.
        presenter.setSubmitEnabled(true);
        presenter.hideLoading();
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // The result travels as JSON inside the bundle extra, under the key the result screen reads.
        bundle.putString(AppStringDecoder.decode(-56227439461581L), JsonUtils.toJsonString(dexResultModel));
        // The bundle is nested under one outer extra key, the same key SolanaTaskCallback uses for
        // the gas screen.
        intent.putExtra(AppStringDecoder.decode(-116996931732685L), bundle);
        intent.setClass(presenter.getActivity(), DexFuturesAddLiquidityResultActivity.class);
        presenter.startActivity(intent);
        // The fragment is closed only after startActivity, because getActivity is needed above to
        // build the intent.
        presenter.close();
    }

    @Override
    public void onFailure(int errorCode, String message) {
        presenter.hideLoading();
        presenter.setSubmitEnabled(true);
        LogUtils.logError(errorCode + "<===submitDex===>" + message);
    }

    DexResultCallback(AddLiquidityFragment addLiquidityFragment) {
        this.presenter = addLiquidityFragment;
    }
}
