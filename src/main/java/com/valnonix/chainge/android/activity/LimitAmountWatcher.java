package com.valnonix.chainge.android.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import app.util.AppUtils;

import java.math.BigDecimal;

/**
 * Watches the limit field. It keeps the comma-free value in amountValue, never above maxAmount,
 * and shows the grouped form in the field.
 */
class LimitAmountWatcher implements TextWatcher {
    @Override
    public void beforeTextChanged(CharSequence source, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence source, int start, int end, int count) {
    }

    // Format the amount input text as needed (e.g., add commas, limit decimal places)
    @Override
    public void afterTextChanged(Editable source) {
        Editable newEditable;
        // Clean the input by removing any commas
        String cleanedInput = AppUtils.removeCommas(source.toString());
        // Create a new Editable object with the cleaned input if it's not empty
        if (TextUtils.isEmpty(cleanedInput)) {
            newEditable = source;
        } else {
            newEditable = Editable.Factory.getInstance().newEditable(cleanedInput);
        }
        // Limit decimal places to the configured precision
        AppUtils.limitDecimals(newEditable, owner.limitDecimalPlaces);
        // Detach the watcher while the text is rewritten
        String formattedInput = newEditable.toString();
        // This is removed before every setText below because setText would fire this watcher
        // again.
        owner.limitInput.removeTextChangedListener(this);
        // Store the amount and check if it exceeds the maximum allowed amount
        owner.amountValue = TextUtils.isEmpty(formattedInput) ? null : formattedInput;
        if (!TextUtils.isEmpty(owner.amountValue)) {
            BigDecimal currentAmount = new BigDecimal(owner.amountValue);
            // A missing maximum is treated as zero.
            BigDecimal maxAmount = TextUtils.isEmpty(owner.maxAmount) ? BigDecimal.ZERO : new BigDecimal(owner.maxAmount);

            // Update the value of amountValue to maxAmount if the current amount is greater
            if (currentAmount.compareTo(maxAmount) > 0) {
                owner.amountValue = owner.maxAmount;
                owner.limitInput.setText(AppUtils.formatGroupedNumber(AppUtils.removeCommas(owner.amountValue)));
            } else {
                owner.limitInput.setText(AppUtils.formatGroupedNumber(AppUtils.removeCommas(formattedInput)));
            }
        } else {
            owner.limitInput.setText(AppUtils.formatGroupedNumber(AppUtils.removeCommas(formattedInput)));
        }
        // Move the cursor to the end of the text
        int lastPosition = owner.limitInput.getText().toString().length();
        // Reformatting changes the length, so the cursor is moved to the end.
        owner.limitInput.setSelection(lastPosition);
        // Re-add the text watcher
        owner.limitInput.addTextChangedListener(this);
        // Refresh the step's state for the selected asset
        owner.refreshState(owner.selectedAsset);
    }

    LimitAmountWatcher(EscrowCreateStep3 composeFragment) {
        super();
        owner = composeFragment;
    }

    final EscrowCreateStep3 owner;
}
