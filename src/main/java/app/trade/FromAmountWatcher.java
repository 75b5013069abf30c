/*
 * Normalises the token A amount field in AddLiquidityFragment as the user types. It strips
 * grouping commas, limits decimals to showDecimalCount and stores a parsable value in
 * tokenBAmount, clamped to tokenAMaxAmount. It then writes the grouped value back and refreshes
 * the submit state, and it detaches itself while it rewrites the field.
 */
package app.trade;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;


import java.math.BigDecimal;
import app.util.AppUtils;

class FromAmountWatcher implements TextWatcher {
    final AddLiquidityFragment owner;

    FromAmountWatcher(AddLiquidityFragment addLiquidityFragment) {
        this.owner = addLiquidityFragment;
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    public void afterTextChanged(Editable editable) {
        String removeCommas = AppUtils.removeCommas(editable.toString());
        if (!TextUtils.isEmpty(removeCommas)) {
            // limitDecimals trims this new Editable, not the field itself; the field only changes
            // through the setText calls below.
            editable = Editable.Factory.getInstance().newEditable(removeCommas);
        }
        AppUtils.limitDecimals(editable, this.owner.showDecimalCount);
        String typedAmount = editable.toString();
        // Detached before setText, so that rewriting the field does not call afterTextChanged
        // again.
        this.owner.tokenAInput.removeTextChangedListener(this);
        String validAmount = null;
        if (AppUtils.isValidAmount(typedAmount)) {
            validAmount = typedAmount;
        }
        // An empty field, or a partial number such as ".", is stored as null, not as typed. When
        // tokenAMaxAmount is empty, the clamp bound is zero.
        this.owner.tokenBAmount = validAmount;
        // Clamp the entered amount to the available maximum
        if (!(TextUtils.isEmpty(this.owner.tokenBAmount) || new BigDecimal(this.owner.tokenBAmount).compareTo(TextUtils.isEmpty(this.owner.tokenAMaxAmount) ? BigDecimal.ZERO : new BigDecimal(this.owner.tokenAMaxAmount)) <= 0)) {
            // For example, with a tokenAMaxAmount of 5, a typed 7 is stored as 5 and the field
            // shows 5.
            this.owner.tokenBAmount = this.owner.tokenAMaxAmount;
        }
        String storedAmount = AppUtils.removeCommas(this.owner.tokenBAmount);
        if (TextUtils.isEmpty(storedAmount) || new BigDecimal(storedAmount).compareTo(BigDecimal.ZERO) <= 0) {
            // An empty, zero or negative stored value shows the typed text instead, so partial
            // input such as 0. stays on screen.
            this.owner.tokenAInput.setText(AppUtils.formatGroupedNumber(AppUtils.removeCommas(typedAmount)));
        } else {
            this.owner.tokenAInput.setText(AppUtils.formatGroupedNumber(storedAmount));
        }
        this.owner.updateSubmitState();
        // setText resets the cursor, so it is placed at the end of the new text before the
        // listener is attached again.
        this.owner.tokenAInput.setSelection(this.owner.tokenAInput.getText().toString().length());
        this.owner.tokenAInput.addTextChangedListener(this);
    }
}
