/*
 * Normalizes the amount typed into RemoveCollateralFragment and writes the results back into that
 * fragment's fields. Each edit strips grouping commas, limits decimals to host.decimalScale, and
 * clamps the amount to formattedCollateral. It then rewrites the field with grouped formatting and
 * refreshes the host's position info and button state.
 */
package app.trade;


import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import java.math.BigDecimal;
import app.util.AppUtils;

class DecimalTextWatcher implements TextWatcher {
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        String value = editable.toString();
        value = AppUtils.removeCommas(value);
        if (!TextUtils.isEmpty(value)) {
            editable = Editable.Factory.getInstance().newEditable(value);
        }

        AppUtils.limitDecimalInput(editable, host.decimalScale);
        String limitedValue = editable.toString();
        // Detach the watcher while the text is rewritten so this callback is not re-entered.
        host.amountInput.removeTextChangedListener(host.inputWatcher);
        host.inputAmount = TextUtils.isEmpty(limitedValue) ? null : limitedValue;
        // Clamp the input to the available collateral.
        Integer overCollateral = compareAmounts(value, host.formattedCollateral);
        // Example: with formattedCollateral "1,000", typing "1500" compares 1500 to 1000 and gets
        // 1, so the amount becomes "1,000". A null result from the comparison skips clamping.
        if (!TextUtils.isEmpty(value) && overCollateral != null && overCollateral > 0) {
            host.inputAmount = host.formattedCollateral;
        }
        // amount takes the typed value only when isGreaterThan(formattedCollateral, inputAmount)
        // holds; otherwise it is the string "0".
        host.amount = AppUtils.isGreaterThan(host.formattedCollateral, host.inputAmount) ? host.inputAmount : "0";
        host.amountInput.setText(AppUtils.formatGroupedNumber(host.inputAmount));
        // setText replaces the whole text, so the cursor has to be moved to the end explicitly.
        int cursor = host.amountInput.getText().toString().length();
        host.amountInput.setSelection(cursor);
        host.amountInput.addTextChangedListener(host.inputWatcher);
        host.refreshPositionInfo();
        host.refreshButtonState();
    }

    DecimalTextWatcher(RemoveCollateralFragment fragment) {
        this.host = fragment;
    }

    /**
     * Returns null instead of throwing when either side is null or is not a number, such as an
     * empty string.
     */
    private static Integer compareAmounts(String a, String b) {
        if (a == null || b == null) {
            return null;
        }
        try {
            return new BigDecimal(AppUtils.removeCommas(a)).compareTo(new BigDecimal(AppUtils.removeCommas(b)));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    final RemoveCollateralFragment host;
}
