/*
 * Keeps TokenPairLiquidityFragment's token A field consistent after each edit. It strips commas,
 * limits decimal places and clamps the amount to tokenAFsnValue. It then writes the formatted
 * result back and refreshes the submit state. The parsed amount is kept in tokenAAmount, which is
 * null when the input is invalid.
 */
package app.trade;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;


import java.math.BigDecimal;
import app.util.AppUtils;

class TokenAAmountWatcher implements TextWatcher{

    final TokenPairLiquidityFragment owner;

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {}

    @Override
    public void afterTextChanged(Editable editable) {
        String text = AppUtils.removeCommas(editable.toString());
        // When there is text, the decimal limit is applied to a comma-free copy, so the field
        // itself changes only through setText below.
        Editable activeEditable = editable;
        if (!TextUtils.isEmpty(text)) {
            activeEditable = Editable.Factory.getInstance().newEditable(text);
        }
        AppUtils.limitDecimalInput(activeEditable, owner.tokenADecimalsValue);

        String updatedAmount = activeEditable.toString();
        // Detached while the field is rewritten, since setText would call this method again; it is
        // reattached as the last step.
        owner.tokenAInput.removeTextChangedListener(this);
        owner.tokenAAmount = AppUtils.isValidAmount(updatedAmount) ? updatedAmount : null;
        if (!TextUtils.isEmpty(owner.tokenAAmount)) {
            BigDecimal entered = new BigDecimal(owner.tokenAAmount);
            // Example: limit "3" and entry "5" set the amount to "3". With no limit value the
            // limit is zero, so any positive entry is replaced by that empty value.
            BigDecimal limit = TextUtils.isEmpty(owner.tokenAFsnValue)
                    ? BigDecimal.ZERO
                    : new BigDecimal(owner.tokenAFsnValue);
            if (entered.compareTo(limit) > 0) {
                owner.tokenAAmount = owner.tokenAFsnValue;
            }
        }

        String raw = AppUtils.removeCommas(owner.tokenAAmount);
        if (!TextUtils.isEmpty(raw) && new BigDecimal(raw).compareTo(BigDecimal.ZERO) > 0) {
            owner.tokenAInput.setText(AppUtils.formatDecimalsTruncated(raw, owner.tokenADecimalsValue));
        } else {
            owner.tokenAInput.setText(AppUtils.formatGroupedNumber(AppUtils.removeCommas(updatedAmount)));
        }
        owner.refreshSubmitState();
        // setText resets the cursor, so it is moved back to the end of the new text.
        int cursorPosition = owner.tokenAInput.getText().toString().length();
        owner.tokenAInput.setSelection(cursorPosition);
        owner.tokenAInput.addTextChangedListener(this);
    }

    TokenAAmountWatcher(TokenPairLiquidityFragment owner) {
        this.owner = owner;
    }
}
