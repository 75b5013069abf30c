/*
 * Reformats the collateral amount field after each edit. It strips grouping commas and trims
 * decimals to owner.showDecimal, then stores the raw value in owner.amountText and writes a
 * grouped display string back. Submit is enabled only when the amount is positive and no greater
 * than owner.coinValue. The fragment's amountWatcher is detached around setText so the rewrite
 * does not trigger it again.
 */
package app.trade;


import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import java.math.BigDecimal;
import app.util.AppUtils;

class AddCollateralAmountTextWatcher implements TextWatcher {
    final PositionDetailFragment owner;

    @Override
    public void afterTextChanged(Editable amount) {
        String coinStr = AppUtils.removeCommas(amount.toString());
        if (!TextUtils.isEmpty(coinStr)) {
            // Swaps the local reference for a new Editable holding the comma-free text, so decimal
            // limiting sees digits only.
            amount = Editable.Factory.getInstance().newEditable(coinStr);
        }
        AppUtils.limitDecimalInput(amount, owner.showDecimal);
        String coinAmount = amount.toString();
        owner.amountBox.removeTextChangedListener(owner.amountWatcher);
        owner.amountText = TextUtils.isEmpty(coinAmount) ? null : coinAmount;
        owner.amountBox.setText(AppUtils.formatGroupedNumber(owner.amountText));
        // Grouping can change the text's length, so the cursor is moved to the new end.
        int position = owner.amountBox.getText().toString().length();
        owner.amountBox.setSelection(position);
        owner.amountBox.addTextChangedListener(owner.amountWatcher);
        // compareTo > -1 means coinValue >= amount: with coinValue "5", an amount of "5" gives 0
        // and is allowed, while "5.1" gives -1 and is not.
        boolean result = !TextUtils.isEmpty(owner.amountText) && AppUtils.isPositiveNumber(owner.amountText)
                && AppUtils.isPositiveNumber(owner.coinValue)
                && new BigDecimal(owner.coinValue).compareTo(new BigDecimal(owner.amountText)) > -1;
        owner.refreshPositionInfo();
        owner.setSubmitEnabled(result);
    }

    AddCollateralAmountTextWatcher(PositionDetailFragment owner) {
        this.owner = owner;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
