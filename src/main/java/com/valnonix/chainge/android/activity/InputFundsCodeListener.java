package com.valnonix.chainge.android.activity;

import android.text.TextUtils;

import strings.AppStringDecoder;

import app.camera.TextCallback;

/**
 * Keeps the funds screen's amount, label and mode in step with incoming text.
 */
class InputFundsCodeListener implements TextCallback {
    final InputFundsActivity inputActivity;

    InputFundsCodeListener(InputFundsActivity activity) {
        inputActivity = activity;
    }

    @Override
    public void onText(String text) {
        inputActivity.amount = text;
        inputActivity.setAmountLabel(text);
        // Only one exact value selects mode 0; every other text selects mode 1.
        if (TextUtils.equals(inputActivity.amount, AppStringDecoder.decode(-92674531935437L))) {
            inputActivity.applyMode(0);
        } else {
            inputActivity.applyMode(1);
        }
    }
}
