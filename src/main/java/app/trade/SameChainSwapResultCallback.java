/*
 * Handles the result of a same-chain swap submission for an ExchangeFragment. On success it
 * re-enables submit, hides the loading indicator, opens DexResultActivity with the result
 * serialized to JSON, then resets the submit state. On failure it only re-enables submit and logs.
 */
package app.trade;

import strings.AppStringDecoder;
import app.callback2.ResultCallback;
import app.util.JsonUtils;

import android.content.Intent;
import android.os.Bundle;

import com.valnonix.chainge.android.activity.DexResultActivity;
import com.valnonix.chainge.android.entity.DexResultModel;
import app.util.LogUtils;

class SameChainSwapResultCallback implements ResultCallback<DexResultModel> {
    final ExchangeFragment owner;

    SameChainSwapResultCallback(ExchangeFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onSuccess(DexResultModel model) {
        owner.setSubmitEnabled(true);
        owner.dismissLoading();
        // The result travels as JSON under the key DexResultActivity reads inside a nested bundle keyed
        // "intent_bundle", so the reading side needs both keys.
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString(AppStringDecoder.decode(-57352720893133L), JsonUtils.toJsonString(model));
        intent.putExtra(AppStringDecoder.decode(-116996931732685L), bundle);
        intent.setClass(owner.getActivity(), DexResultActivity.class);
        owner.startActivity(intent);
        owner.resetSubmitState();
    }

    @Override
    public void onFailure(int code, String message) {
        owner.dismissLoading();
        owner.setSubmitEnabled(true);
        // Logged as the code, a fixed marker, then the message, e.g.
        // 500<===submitSameChain===>error; this method shows nothing to the user.
        StringBuilder builder = new StringBuilder();
        builder.append(code);
        builder.append("<===submitSameChain===>");
        builder.append(message);
        LogUtils.log(builder.toString());
    }
}
