package app.trade;

import app.callback2.ResultCallback;
import app.util.JsonUtils;

import android.content.Intent;
import android.os.Bundle;

import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.activity.DexOptionsResultActivity;
import com.valnonix.chainge.android.entity.DexResultModel;
import app.util.LogUtils;

/**
 * After a successful submit, opens the result screen with the order id, the received amount and
 * the fragment's icon, symbol and next amount.
 */
class DexResultCallback4 implements ResultCallback<DexResultModel> {

    final DexSwapFragment owner;
    DexResultCallback4(DexSwapFragment fragment) { owner = fragment; }

    @Override
    public void onSuccess(DexResultModel data) {
        // Submit is re-enabled on both success and failure, so the button is never left disabled
        // after a response.
        owner.setSubmitEnabled(true);
        owner.hideLoading();
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putInt("dex_result_flag", 2);
        int orderId = data.getOrderId();
        bundle.putInt("order_id", orderId);
        bundle.putString("dex_result_img", owner.iconUrl);
        bundle.putString("dex_result_name", owner.getTitle(R.string.Uniswap, owner.symbol));
        String qty = data.getAmountB();
        bundle.putString("dex_result_amount", qty);
        bundle.putString("dex_result_amount_next", owner.amountNext);
        bundle.putString("dex_result_amount_unit", owner.symbol);
        intent.putExtra("intent_bundle", bundle);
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
