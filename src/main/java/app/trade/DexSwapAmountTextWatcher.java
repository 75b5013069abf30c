/*
 * Reformats the swap amount field as the user types. Commas are stripped, the input is clipped to
 * the fragment's showDecimal limit, and the raw value is stored in amountA. The field is then
 * rewritten with grouping separators, and a new output quote is requested through
 * calculateBatchOut.
 */
package app.trade;


import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.valnonix.chainge.android.R;
import app.util.AppUtils;

class DexSwapAmountTextWatcher implements TextWatcher {

    final DexSwapFragment owner;
    DexSwapAmountTextWatcher(DexSwapFragment fragment) {
        owner=fragment;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        String s = AppUtils.removeCommas(editable.toString());
        if (!TextUtils.isEmpty(s)) {
            editable = Editable.Factory.getInstance().newEditable(s);
        }
        AppUtils.limitAmountInput(editable, owner.showDecimal);

        String amount = editable.toString();
        // Detaching the watcher first keeps setText from firing afterTextChanged again and
        // looping; it is reattached once the cursor is placed.
        owner.amountInput.removeTextChangedListener(this);
        owner.amountA = TextUtils.isEmpty(amount) ? null : amount;
        String finalAmount = AppUtils.removeCommas(amount);
        String grouped = AppUtils.formatGroupedNumber(finalAmount);
        owner.amountInput.setText(grouped);

        // The cursor goes to the end because grouping can change the text length.
        int selectionIndex = owner.amountInput.getText().toString().length();
        owner.amountInput.setSelection(selectionIndex);
        owner.amountInput.addTextChangedListener(this);
        owner.calculateBatchOut(owner.getTitle(R.string.Uniswap,owner.symbol), owner.symbol, AppUtils.removeCommas(owner.amountInput.getText().toString()));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // No-op
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // No-op
    }
}
