/*
 * Receives entered amount text, stores it as the activity's default amount and resizes the field
 * to fit it, then picks view state 0 when the text equals a decoded constant and state 1
 * otherwise.
 */
package com.valnonix.chainge.android.activity;

import android.text.TextUtils;

import strings.AppStringDecoder;

import app.camera.TextCallback;

class InputFundsCodeListener implements TextCallback {
    final InputAmountActivity inputActivity;

    InputFundsCodeListener(InputAmountActivity activity) {
        inputActivity = activity;
    }

    @Override
    public void onText(String text) {
        inputActivity.defAmount = text;
        inputActivity.adjustWidthToText(text);
        if (TextUtils.equals(inputActivity.defAmount, AppStringDecoder.decode(-92674531935437L))) {
            inputActivity.updateViewState(0);
        } else {
            inputActivity.updateViewState(1);
        }
    }
}
