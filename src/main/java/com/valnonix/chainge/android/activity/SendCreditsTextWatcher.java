/*
 * Keeps SendCreditsActivity's amount field formatted while the user types. Each change strips
 * commas and applies limitDecimalInput with 2. It stores the plain value, or null when empty, in
 * the activity's recipientAddress field, then writes back the grouped form with the cursor at the
 * end.
 */
package com.valnonix.chainge.android.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import app.util.AppUtils;

class SendCreditsTextWatcher implements TextWatcher {

    final SendCreditsActivity activity;

    SendCreditsTextWatcher(SendCreditsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Not implemented.
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Not implemented.
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The commas come from the grouped text written on the previous pass; removing them gives
        // the raw number, so "1,234.5" becomes "1234.5".
        String inputText = AppUtils.removeCommas(s.toString());
        Editable updatedEditable = s;
        if (!TextUtils.isEmpty(inputText)) {
            // The cleaned text goes into a new Editable and later steps work on that copy; empty
            // input keeps the original s.
            updatedEditable = Editable.Factory.getInstance().newEditable(inputText);
        }
        AppUtils.limitDecimalInput(updatedEditable, 2);
        inputText = updatedEditable.toString();
        // Detaching inputTextWatcher before setText stops that watcher firing on this programmatic
        // update; it is added back once the text and cursor are set.
        activity.amountInput.removeTextChangedListener(activity.inputTextWatcher);
        activity.recipientAddress = TextUtils.isEmpty(inputText) ? null : inputText;
        activity.amountInput.setText(AppUtils.formatGroupedNumber(activity.recipientAddress));
        int editableTextLength = activity.amountInput.getText().toString().length();
        // The grouped text can be longer than what was typed, so the cursor is moved to its end.
        activity.amountInput.setSelection(editableTextLength);
        activity.amountInput.addTextChangedListener(activity.inputTextWatcher);
        activity.updateButtonState();                  // After input text updated, update button state.
    }
}
