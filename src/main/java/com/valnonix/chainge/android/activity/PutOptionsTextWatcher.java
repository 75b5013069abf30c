package com.valnonix.chainge.android.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import app.util.AppUtils;

class PutOptionsTextWatcher implements TextWatcher {

    final WritePutOptionsActivity activity;

    @Override
    public void afterTextChanged(Editable s) {
        // Remove commas first (in case any remain)
        String workingText = AppUtils.removeCommas(s.toString());

        // Create Editable for limitDecimals
        if (!TextUtils.isEmpty(workingText)) {
            // s becomes a fresh Editable, so limitDecimals edits this copy and not the field's own
            // text. With empty text, s stays the field's Editable.
            s = Editable.Factory.getInstance().newEditable(workingText);
        }

        // Limit decimals
        AppUtils.limitDecimals(s, activity.decimalPlaces);

        // Get the string back
        workingText = s.toString();

        // Detach listener to safely update text
        activity.amountInput.removeTextChangedListener(this);

        // Update currentValue (without grouped digits)
        activity.inputAmount = TextUtils.isEmpty(workingText) ? null : workingText;

        // Set grouped display with commas
        activity.amountInput.setText(AppUtils.formatGroupedNumber(AppUtils.removeCommas(workingText)));

        // currentValue holds the number without commas, e.g. "1234.5" while the field shows
        // "1,234.5". This runs while the listener is detached, so text changes here do not
        // re-enter this method.
        activity.onAmountTextChanged(activity.inputAmount);

        // Move cursor to end
        final int finalPos = activity.amountInput.getText().toString().length();
        // The length is read after setText because grouping can change it.
        activity.amountInput.setSelection(finalPos);

        // Reattach listener
        activity.amountInput.addTextChangedListener(this);

        // Revalidate
        activity.updateBalanceUi(activity.amountInput.getText().toString());
    }

    @Override
    public void beforeTextChanged(final CharSequence s,
                                  final int start,
                                  final int count,
                                  final int after) {
    }

    @Override
    public void onTextChanged(final CharSequence s,
                              final int start,
                              final int before,
                              final int count) {
    }

    /**
     * Put options text watcher.
     */
    PutOptionsTextWatcher(final WritePutOptionsActivity activity) {
        this.activity = activity;
    }
}
