/*
 * Cleans up the amount typed in EarnMainActivity. It strips grouping commas, limits decimals to
 * decimalPlaces, caps the value at defaultAmountValue and rewrites the field in grouped form. It
 * then refreshes the confirm button and asks for a new earnings estimate. activity.inputAmount
 * holds the plain value, or null when the value is invalid.
 */
package com.valnonix.chainge.android.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import app.util.AppUtils;

import java.math.BigDecimal;

class EarnAmountTextWatcher implements TextWatcher {
    final EarnMainActivity activity;
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Commas must go because the field shows grouped text, and BigDecimal cannot parse
        // something like "1,000".
        String editable = AppUtils.removeCommas(s.toString());
        // The new Editable is a comma-free copy, so limitDecimalPlaces edits that copy, not the
        // field; empty text keeps the original Editable.
        if (!TextUtils.isEmpty(editable)) s = Editable.Factory.getInstance().newEditable(editable);
        AppUtils.limitDecimalPlaces(s, activity.decimalPlaces);
        String inPutAmount = s.toString();
        // The listener is removed before setText so the rewrite does not trigger afterTextChanged
        // again; it is added back after the cursor moves.
        activity.amountInput.removeTextChangedListener(this);
        activity.inputAmount = AppUtils.isValidAmount(inPutAmount) ? inPutAmount : null;
        if (!TextUtils.isEmpty(activity.inputAmount)) {
            BigDecimal inputAmount = new BigDecimal(activity.inputAmount);
            BigDecimal defaultAmount = new BigDecimal(activity.defaultAmountValue);
            // Example: with defaultAmountValue "500", typing 1200 is larger, so inputAmount
            // becomes "500" and the field is rewritten from 500.
            if (inputAmount.compareTo(defaultAmount) <= 0) {
                activity.amountInput.setText(AppUtils.formatGroupedNumber(AppUtils.removeCommas(inPutAmount)));
            } else {
                activity.inputAmount=activity.defaultAmountValue;
                activity.amountInput.setText(AppUtils.formatGroupedNumber(AppUtils.removeCommas(activity.inputAmount)));
            }
        } else {
            activity.amountInput.setText(AppUtils.formatGroupedNumber(AppUtils.removeCommas(inPutAmount)));
        }
        // setText resets the selection, so the cursor is moved back to the end.
        int textLength = activity.amountInput.getText().toString().length();
        activity.amountInput.setSelection(textLength);
        activity.amountInput.addTextChangedListener(this);
        // The button gets the displayed grouped text, while loadDepositEarn gets inputAmount,
        // which may be null.
        activity.refreshConfirmButton(activity.amountInput.getText().toString());
        activity.loadDepositEarn(activity.inputAmount,activity.name);
    }

    EarnAmountTextWatcher(EarnMainActivity activity) {
        this.activity = activity;
    }
}
