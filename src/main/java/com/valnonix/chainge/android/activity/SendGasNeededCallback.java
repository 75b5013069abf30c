package com.valnonix.chainge.android.activity;

import android.view.View;

import app.callback2.ResultCallback;
import strings.AppStringDecoder;
import app.util.AppUtils;
import app.util.JsonUtils;

import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.entity.UseChngForGas;
import app.util.ToastUtils;

/**
 * Callback for the CHNG needed for gas in {@link SendGasNeededActivityOLD}.
 * Renders the gas list and the total, then enables or disables the purchase
 * button depending on whether the CHNG balance is enough.
 */
class SendGasNeededCallback implements ResultCallback<UseChngForGas> {

    final SendGasNeededActivityOLD activity;

    SendGasNeededCallback(SendGasNeededActivityOLD activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(final UseChngForGas data) {
        // The result is stored first because the render call reads activity.useChngForGas, which
        // must already hold this response.
        activity.useChngForGas = data;
        activity.renderNeedGasList(activity, activity.useChngForGas, activity.loadingLayout);
        String totalNeedCoin = AppUtils.formatGroupedNumber(data.getTotalNeedChng());
        activity.valueText.setText(activity.getString(R.string.need_available_balance, totalNeedCoin));

        // This one flag drives the hint visibility, both text colors, the button background and
        // its clickability, so they always agree.
        boolean isChngEnough = activity.useChngForGas.isChngEnough();
        activity.insufficientHint.setVisibility(isChngEnough ? View.GONE : View.VISIBLE);

        // Toggle title/value text colors and purchase button background based on sufficiency
        activity.titleText.setTextColor(isChngEnough ? activity.getColor(R.color.black_dark) : activity.getColor(R.color.reds));
        activity.valueText.setTextColor(isChngEnough ? activity.getColor(R.color.gray) : activity.getColor(R.color.reds));
        activity.backButton92.setBackgroundResource(isChngEnough ? R.drawable.login_button_bg : R.drawable.login_button_bg_purchase);
        // When the balance is short, the button still shows but ignores taps.
        activity.backButton92.setClickable(isChngEnough);
    }

    @Override
    public void onFailure(int code, String msg) {
        // On failure the button is forced into the insufficient look and made unclickable, so
        // purchase cannot go ahead without a loaded total.
        activity.backButton92.setBackgroundResource(R.drawable.login_button_bg_purchase);
        activity.backButton92.setClickable(false);
        ToastUtils.showToast(code + AppStringDecoder.decode(-148835524297933L) + msg);
    }
}
