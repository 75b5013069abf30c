/*
 * Normalises the token B amount field in AddLiquidityFragment as the user types. It strips
 * grouping commas, limits decimals to decimalCount and stores a parsable value in tokenAAmount,
 * clamped to tokenBMaxAmount. It then writes the grouped value back and refreshes the submit
 * state, and it detaches itself while it rewrites the field.
 */
package app.trade;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;


import java.math.BigDecimal;
import app.util.AppUtils;

class ToAmountWatcher implements TextWatcher {
    final AddLiquidityFragment owner;

    ToAmountWatcher(AddLiquidityFragment addLiquidityFragment) {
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
        AppUtils.limitDecimals(editable, this.owner.decimalCount);
        String typedAmount = editable.toString();
        // Detached before setText, so that rewriting the field does not call afterTextChanged
        // again.
        this.owner.tokenBInput.removeTextChangedListener(this);
        String validAmount = null;
        if (AppUtils.isValidAmount(typedAmount)) {
            validAmount = typedAmount;
        }
        // An empty field, or a partial number such as ".", is stored as null, not as typed. When
        // tokenBMaxAmount is empty, the clamp bound is zero.
        this.owner.tokenAAmount = validAmount;
        // Clamp the entered amount to the available maximum
        if (!(TextUtils.isEmpty(this.owner.tokenAAmount) || new BigDecimal(this.owner.tokenAAmount).compareTo(TextUtils.isEmpty(this.owner.tokenBMaxAmount) ? BigDecimal.ZERO : new BigDecimal(this.owner.tokenBMaxAmount)) <= 0)) {
            // For example, with a tokenBMaxAmount of 5, a typed 7 is stored as 5 and the field
            // shows 5.
            this.owner.tokenAAmount = this.owner.tokenBMaxAmount;
        }
        String storedAmount = AppUtils.removeCommas(this.owner.tokenAAmount);
        if (TextUtils.isEmpty(storedAmount) || new BigDecimal(storedAmount).compareTo(BigDecimal.ZERO) <= 0) {
            // An empty, zero or negative stored value shows the typed text instead, so partial
            // input such as 0. stays on screen.
            this.owner.tokenBInput.setText(AppUtils.formatGroupedNumber(AppUtils.removeCommas(typedAmount)));
        } else {
            this.owner.tokenBInput.setText(AppUtils.formatGroupedNumber(storedAmount));
        }
        this.owner.updateSubmitState();
        // setText resets the cursor, so it is placed at the end of the new text before the
        // listener is attached again.
        this.owner.tokenBInput.setSelection(this.owner.tokenBInput.getText().toString().length());
        this.owner.tokenBInput.addTextChangedListener(this);
    }
}
