package com.valnonix.chainge.android.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import java.math.BigDecimal;

import app.util.AppUtils;

/**
 * Runs on every edit. It strips grouping commas, limits decimals, clamps to maxAmount and
 * reformats the field.
 */
class CancelOptionsAmountTextWatcher implements TextWatcher {
    final CancelOptionsActivity outerActivity;

    CancelOptionsAmountTextWatcher(CancelOptionsActivity cancelOptionsActivity) {
        outerActivity = cancelOptionsActivity;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        String asString = AppUtils.removeCommas(editable.toString());
        if (!TextUtils.isEmpty(asString)) {
            // limitDecimals works on this fresh copy; the field itself only changes through
            // setText below.
            editable = Editable.Factory.getInstance().newEditable(asString);
        }
        AppUtils.limitDecimals(editable, outerActivity.decimals);
        String text = editable.toString();
        // Removed so setText does not re-enter afterTextChanged. It is re-added once the cursor is
        // placed.
        outerActivity.amountInput.removeTextChangedListener(this);
        // Empty text, or a partial number such as ".", is stored as null.
        String amount = null;
        if (AppUtils.isValidAmount(text)) {
            amount = text;
        }
        outerActivity.writtenAmount = amount;
        // Amounts above the maximum are clamped to the maximum
        if (TextUtils.isEmpty(outerActivity.writtenAmount) || new BigDecimal(outerActivity.writtenAmount).compareTo(TextUtils.isEmpty(outerActivity.writtenValue) ? BigDecimal.ZERO : new BigDecimal(outerActivity.writtenValue)) <= 0) {
            outerActivity.amountInput.setText(AppUtils.formatGroupedNumber(AppUtils.removeCommas(text)));
            outerActivity.updateTotalText(AppUtils.removeCommas(outerActivity.writtenAmount));
        } else {
            outerActivity.writtenAmount = outerActivity.writtenValue;
            outerActivity.amountInput.setText(AppUtils.formatGroupedNumber(AppUtils.removeCommas(outerActivity.writtenAmount)));
            outerActivity.updateTotalText(outerActivity.writtenAmount);
        }
        // Grouping can lengthen the text, so the cursor is moved to the end.
        int length = outerActivity.amountInput.getText().toString().length();
        outerActivity.amountInput.setSelection(length);
        outerActivity.amountInput.addTextChangedListener(this);
        // Receives the formatted text, commas included.
        outerActivity.onAmountChanged(outerActivity.amountInput.getText().toString());
    }


}
