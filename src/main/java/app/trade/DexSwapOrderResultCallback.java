/*
 * Handles the order-submission reply. On success it re-enables submit and packs the order id,
 * returned amount, the fragment's icon, title, next amount and symbol into a Bundle, then opens
 * DexOptionsResultActivity. On failure it re-enables submit, hides loading and logs the error.
 */
package app.trade;

import strings.AppStringDecoder;
import app.callback2.ResultCallback;
import app.util.JsonUtils;

import android.content.Intent;
import android.os.Bundle;

import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.activity.DexOptionsResultActivity;
import com.valnonix.chainge.android.entity.DexResultModel;
import app.util.LogUtils;

class DexSwapOrderResultCallback implements ResultCallback<DexResultModel> {

    final DexSwapFragment owner;
    DexSwapOrderResultCallback(DexSwapFragment fragment) { owner = fragment; }

    @Override
    public void onSuccess(DexResultModel data) {
        owner.setSubmitEnabled(true);
        owner.hideLoading();
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // Each key comes from AppStringDecoder.decode; this first entry carries the constant 2.
        bundle.putInt(AppStringDecoder.decode(-56510907303117L), 2);
        int orderId = data.getOrderId();
        bundle.putInt(AppStringDecoder.decode(-56579626779853L), orderId);
        bundle.putString(AppStringDecoder.decode(-56618281485517L), owner.iconUrl);
        bundle.putString(AppStringDecoder.decode(-56751425471693L), owner.getTitle(R.string.Uniswap, owner.symbol));
        String qty = data.getAmountB();
        bundle.putString(AppStringDecoder.decode(-56682705994957L), qty);
        bundle.putString(AppStringDecoder.decode(-56828734883021L), owner.amountNext);
        bundle.putString(AppStringDecoder.decode(-56927519130829L), owner.symbol);
        // The whole Bundle travels as one extra, under the same key that DexSwapTaskCallback and
        // SolanaTaskListCallback use for their Bundles.
        intent.putExtra(AppStringDecoder.decode(-116996931732685L), bundle);
        intent.setClass(owner.getContext(), DexOptionsResultActivity.class);
        owner.startResultActivity(intent);
        // finishLoading runs only after the result screen has been started.
        owner.finishLoading();
    }

    @Override
    public void onFailure(int code, String msg) {
        owner.hideLoading();
        owner.setSubmitEnabled(true);
        LogUtils.logError(code + "<===submitDex===>" + msg);
    }
}
