/*
 * Watches the receiveAmount field of the add-liquidity screen and keeps the first amount in line
 * with it. Every edit is cleaned of commas, limited to the controller's decimals and stored in
 * amountA, capped at the balance in coinValueA. The text is then written back formatted and the
 * confirm state refreshed.
 */
package app.trade;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;


import java.math.BigDecimal;
import app.util.AppUtils;

class SecondaryAmountWatcher implements TextWatcher {
    final DexAddLiquidityFragment controller;

    SecondaryAmountWatcher(DexAddLiquidityFragment controller) {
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
            // Only this cleaned copy is trimmed by limitDecimalInput; receiveAmount changes solely
            // through the setText calls below.
            editable = Editable.Factory.getInstance().newEditable(raw);
        }

        AppUtils.limitDecimalInput(editable, controller.decimals);

        String value = editable.toString();
        // Detaching during the rewrite stops setText from re-entering this method; the listener is
        // attached again as the last step.
        controller.receiveAmount.removeTextChangedListener(this);
        controller.amountA = AppUtils.isValidAmount(value) ? value : null;

        // Clamp the entered amount to the maximum
        if (!TextUtils.isEmpty(controller.amountA)) {
            BigDecimal amountValue = new BigDecimal(controller.amountA);
            // An unknown balance counts as zero. Example: with coinValueA 2.5 and input 3, amountA
            // becomes 2.5.
            BigDecimal maxValue = TextUtils.isEmpty(controller.coinValueA) ? BigDecimal.ZERO : new BigDecimal(controller.coinValueA);
            if (amountValue.compareTo(maxValue) > 0) {
                controller.amountA = controller.coinValueA;
            }
        }

        String cleaned = AppUtils.removeCommas(controller.amountA);
        // An empty, invalid or non-positive amount leaves the user's typed text on screen,
        // reformatted, rather than the stored value.
        if (TextUtils.isEmpty(cleaned) || new BigDecimal(cleaned).compareTo(BigDecimal.ZERO) <= 0) {
            controller.receiveAmount.setText(AppUtils.formatSmallPrice(AppUtils.removeCommas(value)));
        } else {
            controller.receiveAmount.setText(AppUtils.formatSmallPrice(cleaned));
        }

        controller.refreshConfirmState();
        // The caret goes to the end of the new text, so typing continues after it.
        int cursorEnd = controller.receiveAmount.getText().toString().length();
        controller.receiveAmount.setSelection(cursorEnd);
        controller.receiveAmount.addTextChangedListener(this);
    }
}
