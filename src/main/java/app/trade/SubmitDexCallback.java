/*
 * Handles the result of submitting an option trade. On success it re-enables submit, hides the
 * loading view and opens the result screen with a bundle holding the fragment's option icon, name
 * and amount together with the response's amountB and order id, then calls finishSubmit. On
 * failure it only hides loading, re-enables submit and logs the code and message.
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

class SubmitDexCallback implements ResultCallback<DexResultModel> {
    final DexOptionTradeFragment fragment;

    @Override
    public void onSuccess(DexResultModel dataModel) {
        // Both outcomes turn submit back on, so a second submission is possible either way.
        fragment.setSubmitEnabled(true);
        fragment.hideLoading();
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putInt(AppStringDecoder.decode(-56510907303117L), 3);
        bundle.putString(AppStringDecoder.decode(-56618281485517L), fragment.optionIcon);
        // The title is the dex_buy_something string formatted with the option name.
        bundle.putString(AppStringDecoder.decode(-56751425471693L), fragment.getString(R.string.dex_buy_something, fragment.optionName));
        bundle.putString(AppStringDecoder.decode(-56682705994957L), fragment.amountValue);
        bundle.putString(AppStringDecoder.decode(-56828734883021L), dataModel.getAmountB());
        bundle.putString(AppStringDecoder.decode(-56927519130829L), fragment.optionName);
        bundle.putInt(AppStringDecoder.decode(-56579626779853L), dataModel.getOrderId());

        // This is the same extra key that SolanaNonceTaskCallback uses for its nested bundle.
        intent.putExtra(AppStringDecoder.decode(-116996931732685L), bundle);
        intent.setClass(fragment.getActivity(), DexOptionsResultActivity.class);
        fragment.startActivity(intent);
        // finishSubmit runs only after the result activity has been started.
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
