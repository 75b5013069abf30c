/*
 * Handles a successful order submission from OptionSwapFragment. It re-enables submit, hides
 * loading and opens DexOptionsResultActivity with a bundle of the order id and the fragment's icon
 * URL, option title, sell and receive amounts, then closes the fragment. On failure it hides
 * loading, re-enables submit, logs the code and leaves the fragment open.
 */
package app.trade;

import strings.AppStringDecoder;
import app.util.JsonUtils;

import app.callback2.ResultCallback;

import android.content.Intent;
import android.os.Bundle;

import com.valnonix.chainge.android.activity.DexOptionsResultActivity;
import com.valnonix.chainge.android.entity.DexResultModel;
import app.util.LogUtils;

class OptionSwapResultCallback implements ResultCallback<DexResultModel> {

    final OptionSwapFragment owner;

    OptionSwapResultCallback(OptionSwapFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(DexResultModel result) {
        owner.setSubmitEnabled(true);
        owner.hideLoading();
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putInt(AppStringDecoder.decode(-56510907303117L), 0);
        bundle.putInt(AppStringDecoder.decode(-56579626779853L), result.getOrderId());
        bundle.putString(AppStringDecoder.decode(-56618281485517L), owner.tokenIconUrl);
        bundle.putString(AppStringDecoder.decode(-56751425471693L), owner.optionTitle);
        bundle.putString(AppStringDecoder.decode(-56682705994957L), owner.sellAmount);
        bundle.putString(AppStringDecoder.decode(-56828734883021L), owner.receiveAmount);
        // The quote currency is the fixed literal USDT, not a value read from the fragment.
        bundle.putString(AppStringDecoder.decode(-56927519130829L), "USDT");
        intent.putExtra(AppStringDecoder.decode(-116996931732685L), bundle);
        intent.setClass(owner.getContext(), DexOptionsResultActivity.class);
        owner.startActivity(intent);
        // The fragment is closed only after the result screen has been started.
        owner.close();
    }


    @Override
    public void onFailure(int errorCode, String msg) {
        owner.hideLoading();
        owner.setSubmitEnabled(true);
        LogUtils.logError(errorCode + "<===submitDexSwapToken===>" + msg);

    }
}
