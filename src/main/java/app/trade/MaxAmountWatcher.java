/*
 * Keeps the second amount field of the add-liquidity screen valid as the user types. Each edit is
 * stripped of commas, held to the controller's decimals, stored in amountB, capped at coinValue
 * and written back formatted. The controller then refreshes its confirm state.
 */
package app.trade;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;


import java.math.BigDecimal;
import app.util.AppUtils;

class MaxAmountWatcher implements TextWatcher {
    final DexAddLiquidityFragment controller;

    MaxAmountWatcher(DexAddLiquidityFragment controller) {
        this.controller = controller;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        String raw = AppUtils.removeCommas(editable.toString());
        if (!TextUtils.isEmpty(raw)) {
            // The field itself is not edited here: limitDecimalInput trims this cleaned copy, and
            // the field changes only through setText below.
            editable = Editable.Factory.getInstance().newEditable(raw);
        }

        AppUtils.limitDecimalInput(editable, controller.decimals);

        String value = editable.toString();
        // The listener is removed before setText and re-added at the end, because setText would
        // otherwise call this method again and loop.
        controller.createHdWallet.removeTextChangedListener(this);
        controller.amountB = AppUtils.isValidAmount(value) ? value : null;

        // Clamp the entered amount to the maximum
        if (!TextUtils.isEmpty(controller.amountB)) {
            BigDecimal amountValue = new BigDecimal(controller.amountB);
            // With no balance known the cap is zero. Example: a balance of 5 and input 7 leave
            // amountB as 5, and the field shows 5 formatted.
            BigDecimal maxValue = TextUtils.isEmpty(controller.coinValue) ? BigDecimal.ZERO : new BigDecimal(controller.coinValue);
            if (amountValue.compareTo(maxValue) > 0) {
                controller.amountB = controller.coinValue;
            }
        }

        String cleaned = AppUtils.removeCommas(controller.amountB);
        // When nothing valid and positive remains, the field shows the user's own text,
        // reformatted, in place of the stored amount.
        if (TextUtils.isEmpty(cleaned) || new BigDecimal(cleaned).compareTo(BigDecimal.ZERO) <= 0) {
            controller.createHdWallet.setText(AppUtils.formatSmallPrice(AppUtils.removeCommas(value)));
        } else {
            controller.createHdWallet.setText(AppUtils.formatSmallPrice(cleaned));
        }

        controller.refreshConfirmState();
        // The caret is put back at the end of the rewritten text.
        int cursorEnd = controller.createHdWallet.getText().toString().length();
        controller.createHdWallet.setSelection(cursorEnd);
        controller.createHdWallet.addTextChangedListener(this);
    }
}
