/*
 * Handles the user-assets response for the options exercise screen, and dismisses loading whether
 * the request succeeds or fails. On success it stores the USDT balance, shows it with digit
 * grouping in the balance label, and replaces the screen's option list with the returned option
 * assets. On failure it shows the error code and message as a toast.
 */
package com.valnonix.chainge.android.activity;

import app.callback2.ResultCallback;
import strings.AppStringDecoder;
import app.util.JsonUtils;
import app.util.AppUtils;

import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.entity.UserAssets;
import app.util.ToastUtils;

/**
 * ExerciseOptionsActivity 的内部类
 */
class ExerciseOptionsAssetsCallback implements ResultCallback<UserAssets> {
    final ExerciseOptionsActivity __outer;

    ExerciseOptionsAssetsCallback(ExerciseOptionsActivity outer) {
        this.__outer = outer;

    }

    @Override
    public void onSuccess(UserAssets result) {
        __outer.dismissLoading();
        __outer.balance = result.getUsdtBalance();

        String formatAssets = AppUtils.formatGroupedNumber(__outer.balance);
        __outer.balanceLabel.setText(__outer.getString(R.string.text_assets_balance, formatAssets, AppStringDecoder.decode(-77590606791885L)));
        // Clearing before addAll replaces the list instead of appending to it, so a repeated load
        // does not duplicate options.
        __outer.optionList.clear();
        __outer.optionList.addAll(result.getOptionAssets());
        __outer.setOptionList(result.getOptionAssets());

    }

    @Override
    public void onFailure(int code, String msg) {
        __outer.dismissLoading();
        ToastUtils.showToast(code + AppStringDecoder.decode(-77612081628365L) + msg);

    }
}
