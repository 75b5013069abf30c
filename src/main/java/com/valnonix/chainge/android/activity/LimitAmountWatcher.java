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
        AppUtils.limitDecimals(newEditable, owner.tokenDecimal);
        // Detach the watcher while the text is rewritten
        String formattedInput = newEditable.toString();
        // This is removed before every setText below because setText would fire this watcher
        // again.
        owner.amountInputA.removeTextChangedListener(this);
        // Store the amount and check if it exceeds the maximum allowed amount
        owner.tokenAAmount = AppUtils.isValidAmount(formattedInput) ? formattedInput : null;
        if (!TextUtils.isEmpty(owner.tokenAAmount)) {
            BigDecimal currentAmount = new BigDecimal(owner.tokenAAmount);
            // A missing maximum is treated as zero.
            BigDecimal maxAmount = TextUtils.isEmpty(owner.tokenABalance) ? BigDecimal.ZERO : new BigDecimal(owner.tokenABalance);

            // Update the value of amountValue to maxAmount if the current amount is greater
            if (currentAmount.compareTo(maxAmount) > 0) {
                owner.tokenAAmount = owner.tokenABalance;
                owner.amountInputA.setText(AppUtils.formatGroupedNumber(AppUtils.removeCommas(owner.tokenAAmount)));
            } else {
                owner.amountInputA.setText(AppUtils.formatGroupedNumber(AppUtils.removeCommas(formattedInput)));
            }
        } else {
            owner.amountInputA.setText(AppUtils.formatGroupedNumber(AppUtils.removeCommas(formattedInput)));
        }
        // Move the cursor to the end of the text
        int lastPosition = owner.amountInputA.getText().toString().length();
        // Reformatting changes the length, so the cursor is moved to the end.
        owner.amountInputA.setSelection(lastPosition);
        // Re-add the text watcher
        owner.amountInputA.addTextChangedListener(this);
        // Refresh the step's state for the selected asset
        owner.updateSubmitState(owner.escrowType);
    }

    LimitAmountWatcher(EscrowCreateStep3 composeFragment) {
        super();
        owner = composeFragment;
    }

    final EscrowCreateStep3 owner;
}
