/*
 * Normalizes the write call amount as it is typed: commas are stripped, decimals are limited to
 * the activity's decimalPlaces, and a valid amount is capped at coinValue. The grouped result is
 * written back while the watcher is detached, so it does not fire again. The quick-fill label and
 * the activity's two amount callbacks are then updated from the same value.
 */
package com.valnonix.chainge.android.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.TextView;


import com.valnonix.chainge.android.R;

import java.math.BigDecimal;
import app.util.AppUtils;

/**
 * Text watcher for the trading amount input field in the write call options page.
 *
 * <p>Clamps the value to the maximum quantity and synchronizes the trading
 * amount display and quick-fill text.</p>
 */
class WriteCallAmountTextWatcher implements TextWatcher {
    @Override
    public void afterTextChanged(Editable s) {
        final String content = AppUtils.removeCommas(s.toString());
        if (!TextUtils.isEmpty(content)) {
            s = Editable.Factory.getInstance().newEditable(content);
        }
        AppUtils.limitDecimalPlaces(s, activity.decimalPlaces);
        final String input = s.toString();
        activity.amountInput.removeTextChangedListener(this);
        // inputAmount becomes null when the text is not a valid amount, and the cap below is then
        // skipped.
        activity.inputAmount = AppUtils.isValidAmount(input) ? input : null;
        if (!TextUtils.isEmpty(activity.inputAmount)) {
            final BigDecimal maxAmount =
                    TextUtils.isEmpty(activity.coinValue)
                            ? BigDecimal.ZERO
                            : new BigDecimal(activity.coinValue);
            // Example: with coinValue "100", typing 150 sets inputAmount to "100", while 99.5 is
            // kept as typed.
            if (new BigDecimal(activity.inputAmount).compareTo(maxAmount) > 0) {
                activity.inputAmount = activity.coinValue;
            }
        }
        // The field shows the capped amount when the input was valid, and otherwise the typed text
        // itself, both with grouping commas.
        activity.amountInput.setText(AppUtils.formatGroupedNumber(AppUtils.removeCommas(AppUtils.isValidAmount(input) ? activity.inputAmount : input)));
        TextView quickFill = activity.quickFillHigh;
        quickFill.setText(activity.getString(
                R.string.bank_bank_number_change,
                AppUtils.formatGroupedNumber(activity.inputAmount),
                activity.unitLabel));
        final int cursorPos = activity.amountInput.getText().toString().length();
        activity.amountInput.setSelection(cursorPos);
        activity.amountInput.addTextChangedListener(this);
        // onAmountChanged receives the grouped display text, while refreshAmountState receives the
        // plain amount, which may be null.
        activity.onAmountChanged(activity.amountInput.getText().toString());
        activity.refreshAmountState(activity.inputAmount);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int before, int after, int count) {

    }

    @Override
    public void onTextChanged(CharSequence s, int before, int st, int count) {

    }


    /**
     * Constructor.
     *
     * @param activity the {@link WriteCallOptionsActivity} to operate on
     */
    WriteCallAmountTextWatcher(WriteCallOptionsActivity activity) {
        this.activity = activity;
    }

    final WriteCallOptionsActivity activity;
}
