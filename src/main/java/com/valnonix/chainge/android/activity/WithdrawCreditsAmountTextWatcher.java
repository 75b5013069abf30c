/*
 * Reformats the withdrawal amount as the user types. Commas are stripped and decimals cut to two
 * places. The plain value is kept in owner.balance, and the field is rewritten with grouped
 * formatting before the confirm state is refreshed.
 */
package com.valnonix.chainge.android.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import app.util.AppUtils;

class WithdrawCreditsAmountTextWatcher implements TextWatcher {
    final WithdrawCreditsActivity owner;

    WithdrawCreditsAmountTextWatcher(WithdrawCreditsActivity owner) {
        this.owner = owner;
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String input = AppUtils.removeCommas(s.toString());
        if (!TextUtils.isEmpty(input)) {
            // A non-empty cleaned string replaces s with a new Editable, so the truncation works
            // on the comma-free text rather than the field's own buffer.
            s = Editable.Factory.getInstance().newEditable(input);
        }

        AppUtils.truncateDecimals(s, 2);
        String formatted = s.toString();

        // The activity's textWatcher is detached while setText runs and attached again afterwards;
        // otherwise setText would fire afterTextChanged again and keep looping.
        owner.amountInput.removeTextChangedListener(owner.textWatcher);
        // An empty amount is stored as null rather than an empty string.
        owner.balance = TextUtils.isEmpty(formatted) ? null : formatted;
        owner.amountInput.setText(AppUtils.formatGroupedNumber(owner.balance));
        int len = owner.amountInput.getText().toString().length();
        // The cursor moves to the end because grouping separators can change the text length,
        // which would leave an old cursor position out of place.
        owner.amountInput.setSelection(len);
        owner.amountInput.addTextChangedListener(owner.textWatcher);

        owner.updateConfirmState();
    }
}
