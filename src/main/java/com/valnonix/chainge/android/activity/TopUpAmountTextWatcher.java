/*
 * Reformats the top-up amount field after each edit. Commas are stripped and the text is passed to
 * setDecimalPlaces with 2. The result is then stored in the activity's recipientAddress and
 * written back to the field with grouping.
 */
package com.valnonix.chainge.android.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import app.util.AppUtils;

class TopUpAmountTextWatcher implements TextWatcher {

    final TopUpActivity activity;

    TopUpAmountTextWatcher(TopUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String amount = AppUtils.removeCommas(s.toString());
        if (!TextUtils.isEmpty(amount)) {
            s = Editable.Factory.getInstance().newEditable(amount);
        }
		AppUtils.setDecimalPlaces(s, 2);
        activity.recipientAddress = s.toString();
        // The watcher is detached around setText because setText fires afterTextChanged, which
        // would otherwise call this method again in a loop.
        activity.amountInput.removeTextChangedListener(activity.amountWatcher);
        // An emptied field is stored as null. Typing 1,2345 gives 12345, which is regrouped for
        // display, and the cursor is moved to the end.
        activity.recipientAddress = !TextUtils.isEmpty(activity.recipientAddress) ? activity.recipientAddress : null;
        activity.amountInput.setText(AppUtils.formatGroupedNumber(activity.recipientAddress));
        activity.amountInput.setSelection(activity.amountInput.getText().toString().length());
        activity.amountInput.addTextChangedListener(activity.amountWatcher);
        activity.refreshSubmitState();
    }
}
