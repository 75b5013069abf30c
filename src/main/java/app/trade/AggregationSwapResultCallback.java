/*
 * Handles the result of an aggregation swap submission for ExchangeFragment. On success it hides
 * the progress indicator, opens DexResultActivity with the result model serialized to JSON, and
 * closes the fragment. On failure it hides the progress indicator and logs the code and message.
 * Both outcomes re-enable the submit control.
 */
package app.trade;

import strings.AppStringDecoder;
import app.callback2.ResultCallback;
import app.util.JsonUtils;
import app.util.LogUtils;

import android.content.Intent;
import android.os.Bundle;

import com.valnonix.chainge.android.activity.DexResultActivity;
import com.valnonix.chainge.android.entity.DexResultModel;

class AggregationSwapResultCallback implements ResultCallback<DexResultModel> {

    final ExchangeFragment host;

    AggregationSwapResultCallback(ExchangeFragment fragment) {
        host = fragment;
    }

    @Override
    public void onSuccess(DexResultModel model) {
        host.setSubmitEnabled(true);
        host.hideProgress();
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // The whole model goes as a JSON string under the key DexResultActivity reads, inside the bundle extra
        // "intent_bundle".
        bundle.putString(AppStringDecoder.decode(-57352720893133L), JsonUtils.toJsonString(model));
        intent.putExtra(AppStringDecoder.decode(-116996931732685L), bundle);
        // The Intent takes host.getActivity() as its context, so the launch happens before
        // closeFragment runs.
        intent.setClass(host.getActivity(), DexResultActivity.class);
        host.startActivity(intent);
        host.closeFragment();
    }

    @Override
    public void onFailure(int code, String msg) {
        host.hideProgress();
        host.setSubmitEnabled(true);
        LogUtils.logError(code + "<===submitAggregation===>" + msg);
    }
}
