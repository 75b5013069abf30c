/*
 * Sums the amounts in the response's withdraw list and shows the withdraw area only when that sum
 * counts as positive. It sets the title to a prefix followed by the sum formatted to two decimals.
 * Failures leave the screen unchanged.
 */
package com.valnonix.chainge.android.activity;

import strings.AppStringDecoder;

import app.callback2.ResultCallback;
import app.util.AppUtils;

import android.view.View;

import com.valnonix.chainge.android.entity.HardwareVirtualModel;
import com.valnonix.chainge.android.entity.RailoneRegionModel;

import java.util.List;

class CreditsWithdrawCallback implements ResultCallback<HardwareVirtualModel> {
    final CreditsAvailableActivity activity;

    @Override
    public void onSuccess(HardwareVirtualModel model) {
        List<RailoneRegionModel> list = model.getRailoneWithdrawList();
        // Stays null when the list is null or empty, and that null is what both the positivity
        // check and the formatter then receive.
        String totalAmount = null;
        if (list != null && list.size() > 0) {
            for (RailoneRegionModel en : list) {
                totalAmount = AppUtils.addDecimal(totalAmount, en.getAmount());
            }
        }
        activity.withdrawLayout.setVisibility(AppUtils.isPositiveNumber(totalAmount) ? View.VISIBLE : View.GONE);
        activity.titleText.setText(AppStringDecoder.decode(-50678341715149L)
                + AppUtils.formatTwoDecimals(totalAmount));
    }

    @Override
    public void onFailure(int code, final String message) {
    }

    CreditsWithdrawCallback(CreditsAvailableActivity activity) {
        this.activity = activity;
    }
}
