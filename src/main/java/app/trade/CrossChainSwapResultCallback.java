/*
 * Handles the reply to a cross-chain swap submission. On success it re-enables submit, hides the
 * loading indicators and opens DexResultActivity with the result as JSON. On failure it re-enables
 * submit, hides loading and logs.
 */
package app.trade;

import strings.AppStringDecoder;
import app.util.JsonUtils;

import app.callback2.ResultCallback;

import android.content.Intent;
import android.os.Bundle;

import com.valnonix.chainge.android.activity.DexResultActivity;
import com.valnonix.chainge.android.entity.DexResultModel;
import app.util.LogUtils;

class CrossChainSwapResultCallback implements ResultCallback<DexResultModel> {
    final ExchangeFragment outer;

    @Override
    public void onSuccess(DexResultModel dexResultModel) {
        // Submit is turned back on in both branches, so one finished request, whether it succeeded
        // or failed, lets the user try again.
        this.outer.setSubmitEnabled(true);
        this.outer.hideLoading();
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // The result model reaches DexResultActivity as JSON under the key DexResultActivity reads inside the
        // "intent_bundle" extra.
        bundle.putString(AppStringDecoder.decode(-57352720893133L), JsonUtils.toJsonString(dexResultModel));
        intent.putExtra(AppStringDecoder.decode(-116996931732685L), bundle);
        intent.setClass(this.outer.getContext(), DexResultActivity.class);
        this.outer.startActivity(intent);
        // Only the success path calls hideProgress; the failure path calls hideLoading alone.
        this.outer.hideProgress();
    }

    @Override
    public void onFailure(int code, String msg) {
        this.outer.hideLoading();
        this.outer.setSubmitEnabled(true);
        LogUtils.log(code + "<===submitDifferentChain===>" + msg);
    }

    CrossChainSwapResultCallback(ExchangeFragment outer) {
        this.outer = outer;
    }
}
