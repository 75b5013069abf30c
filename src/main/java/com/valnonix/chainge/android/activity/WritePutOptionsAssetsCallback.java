/*
 * Loads the user's assets for the put-option writing screen. On success it replaces the activity's
 * option list and stores the balance, showing it grouped and followed by a decoded suffix. When
 * the constructor flag is set, it then shows a toast for an empty list or opens the option search;
 * failure only logs.
 */
package com.valnonix.chainge.android.activity;

import app.callback2.ResultCallback;

import strings.AppStringDecoder;

import app.util.AppUtils;
import app.util.LogUtils;

import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.entity.AllowOptionBalanceVo;
import com.valnonix.chainge.android.entity.UserAssets;

import java.util.List;

class WritePutOptionsAssetsCallback implements ResultCallback<UserAssets> {
    final WritePutOptionsActivity writeActivity;
    final boolean checkEmpty;

    WritePutOptionsAssetsCallback(WritePutOptionsActivity activity, boolean shouldCheckEmpty) {
        writeActivity = activity;
        checkEmpty = shouldCheckEmpty;
    }

    @Override
    public void onSuccess(UserAssets userAssets) {
        List<AllowOptionBalanceVo> optionAssets = userAssets.getOptionAssets();
        writeActivity.options.clear();
        writeActivity.options.addAll(optionAssets);
        writeActivity.balance = userAssets.getTfUsdtBalance();
        String formattedAvailable = AppUtils.formatGroupedNumber(writeActivity.balance);
        writeActivity.balanceValue.setText(formattedAvailable + AppStringDecoder.decode(-176125746496717L));
        // Without the flag the callback only refreshes data, so a plain reload never opens the
        // search or shows the toast.
        if (checkEmpty) {
            if (writeActivity.options == null || writeActivity.options.size() < 1) {
                writeActivity.showToastById(R.string.chainge_204);
            } else {
                writeActivity.openOptionSearch();
            }
        }
    }

    @Override
    public void onFailure(int code, String msg) {
        LogUtils.log(code + AppStringDecoder.decode(-176164401202381L) + msg);
    }
}
