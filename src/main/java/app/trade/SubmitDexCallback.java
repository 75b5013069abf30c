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
 * Handles the dex submit result. Both outcomes re-enable submit and hide the loading indicator so
 * another attempt is possible.
 */
class SubmitDexCallback implements ResultCallback<DexResultModel> {
    final DexOptionTradeFragment fragment;

    @Override
    public void onSuccess(DexResultModel dataModel) {
        fragment.setSubmitEnabled(true);
        fragment.hideLoading();
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putInt("dex_result_flag", 3);
        bundle.putString("dex_result_img", fragment.optionIcon);
        bundle.putString("dex_result_name", fragment.getString(R.string.dex_buy_something, fragment.optionName));
        bundle.putString("dex_result_amount", fragment.amountValue);
        bundle.putString("dex_result_amount_next", dataModel.getAmountB());
        bundle.putString("dex_result_amount_unit", fragment.optionName);
        bundle.putInt("order_id", dataModel.getOrderId());

        // The result fields go in one nested bundle under "intent_bundle", not as top-level
        // extras.
        intent.putExtra("intent_bundle", bundle);
        intent.setClass(fragment.getActivity(), DexOptionsResultActivity.class);
        fragment.startActivity(intent);
        // The submit flow is finished only after the result screen has been opened.
        fragment.finishSubmit();
    }

    @Override
    public void onFailure(int code, String msg) {
        fragment.hideLoading();
        fragment.setSubmitEnabled(true);
        LogUtils.log(code + "<===submitDex===>" + msg);
    }

    SubmitDexCallback(DexOptionTradeFragment fragment) {
        this.fragment = fragment;
    }
}
