/*
 * Mirrors the token A watcher for the token B field of TokenPairLiquidityFragment. After each edit
 * it removes commas, limits decimals to tokenBDecimalsValue and caps the amount at tokenBFsnValue.
 * It then shows the formatted amount and refreshes the submit state. tokenBAmount holds the
 * accepted amount, or null for invalid input.
 */
package app.trade;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;


import java.math.BigDecimal;
import app.util.AppUtils;

class TokenBAmountWatcher implements TextWatcher{

    final TokenPairLiquidityFragment owner;

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {}

    @Override
    public void afterTextChanged(Editable editable) {
        String text = AppUtils.removeCommas(editable.toString());
        // Only a non-empty comma-free copy is trimmed to the decimal limit; the live field is
        // updated later through setText.
        Editable activeEditable = editable;
        if (!TextUtils.isEmpty(text)) {
            activeEditable = Editable.Factory.getInstance().newEditable(text);
        }
        AppUtils.limitDecimalInput(activeEditable, owner.tokenBDecimalsValue);

        String updatedAmount = activeEditable.toString();
        // Removed first, because setText below would otherwise re-enter this method; it is added
        // back at the very end.
        owner.tokenBInput.removeTextChangedListener(this);
        owner.tokenBAmount = AppUtils.isValidAmount(updatedAmount) ? updatedAmount : null;
        if (!TextUtils.isEmpty(owner.tokenBAmount)) {
            BigDecimal entered = new BigDecimal(owner.tokenBAmount);
            // Example: tokenBFsnValue "2.5" and entry "4" store "2.5". An empty tokenBFsnValue
            // means a zero limit, so any positive entry becomes that empty value.
            BigDecimal limit = TextUtils.isEmpty(owner.tokenBFsnValue)
                    ? BigDecimal.ZERO
                    : new BigDecimal(owner.tokenBFsnValue);
            if (entered.compareTo(limit) > 0) {
                owner.tokenBAmount = owner.tokenBFsnValue;
            }
        }

        String raw = AppUtils.removeCommas(owner.tokenBAmount);
        if (!TextUtils.isEmpty(raw) && new BigDecimal(raw).compareTo(BigDecimal.ZERO) > 0) {
            owner.tokenBInput.setText(AppUtils.formatDecimalsTruncated(raw, owner.tokenBDecimalsValue));
        } else {
            // Zero or cleared amounts fall back to the grouped form of the typed text rather than
            // the stored amount.
            owner.tokenBInput.setText(AppUtils.formatGroupedNumber(AppUtils.removeCommas(updatedAmount)));
        }
        owner.refreshSubmitState();
        int cursorPosition = owner.tokenBInput.getText().toString().length();
        owner.tokenBInput.setSelection(cursorPosition);
        owner.tokenBInput.addTextChangedListener(this);
    }

    TokenBAmountWatcher(TokenPairLiquidityFragment owner) {
        this.owner = owner;
    }
}
