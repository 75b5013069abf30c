package com.valnonix.chainge.android.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import app.util.AppUtils;

/**
 * Watches the amount field. It keeps the raw text without commas in owner.amount and shows the
 * grouped form in the field.
 */
class FormatAmountWatcher implements TextWatcher {
    final EscrowCreateStep3 owner;

    @Override
    public void beforeTextChanged(CharSequence source, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence source, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable source) {
        Editable newEditable;
        boolean isDecimal;
        // Remove any commas from the input
        String input = AppUtils.removeCommas(source.toString());
        // Update the source with the cleaned input
        if (TextUtils.isEmpty(input)) {
            newEditable = source;
        } else {
            // A new Editable is used so the cleaned text can be trimmed without changing the
            // field's own buffer.
            newEditable = Editable.Factory.getInstance().newEditable(input);
        }
        // Limit the number of decimal places based on the specified limit
        AppUtils.limitDecimals(newEditable, owner.tokenBDecimal);
        // Remove the text changed listener to avoid recursion
        String text = newEditable.toString();
        // setText below would call afterTextChanged again, so the watcher is removed first to stop
        // endless recursion and added back afterwards.
        owner.amountInputB.removeTextChangedListener(this);
        // Update the amount based on the input
        if (TextUtils.isEmpty(text)) {
            isDecimal = false;
        } else {
            isDecimal = true;
        }
        // An empty field stores null instead of an empty string.
        owner.tokenBAmount = (isDecimal) ? text:null;
        // Format the input with grouping and display the formatted number
        owner.amountInputB.setText(AppUtils.formatGroupedNumber(AppUtils.removeCommas(text)));
        // Move the cursor to the end of the text
        int length = owner.amountInputB.getText().toString().length();
        // Grouping changes the text length, so the cursor is placed at the end rather than left at
        // its old offset.
        owner.amountInputB.setSelection(length);
        // Reattach the text changed listener
        owner.amountInputB.addTextChangedListener(this);
        // Refresh the step's state for the selected asset
        owner.updateSubmitState(owner.escrowType);
    }

    FormatAmountWatcher(EscrowCreateStep3 composeFragment) {
        super();
        owner = composeFragment;
    }
}
