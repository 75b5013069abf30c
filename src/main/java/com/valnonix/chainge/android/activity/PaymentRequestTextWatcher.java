/*
 * Keeps the payment amount field normalized as the user types. Commas are removed, decimals are
 * limited to the activity's digit count, the converted amount and submit state are refreshed, and
 * the field is rewritten with grouped digits with the cursor at the end.
 */
package com.valnonix.chainge.android.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import app.util.AppUtils;

class PaymentRequestTextWatcher implements TextWatcher {
    final PaymentRequestActivity paymentActivity;

    PaymentRequestTextWatcher(PaymentRequestActivity activity) {
        paymentActivity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String amount = AppUtils.removeCommas(s.toString());
        if (!TextUtils.isEmpty(amount)) {
            // A new Editable is built only when something remains after removing commas, so
            // limitDecimals then works on that comma-free copy rather than on the field's own
            // buffer.
            s = Editable.Factory.getInstance().newEditable(amount);
        }
        AppUtils.limitDecimals(s, paymentActivity.decimalDigits);
        String string = s.toString();
        paymentActivity.updateConvertedAmount(AppUtils.removeCommas(string));
        // Detached while the text is rewritten so this watcher is not re-entered.
        paymentActivity.amountInput.removeTextChangedListener(this);
        // Empty text is stored as null rather than as an empty string.
        paymentActivity.amount = TextUtils.isEmpty(string) ? null : string;
        if (!TextUtils.isEmpty(paymentActivity.amount)) {
            paymentActivity.amountInput.setText(AppUtils.formatGroupedNumber(AppUtils.removeCommas(paymentActivity.amount)));
        } else {
            paymentActivity.amountInput.setText(AppUtils.formatGroupedNumber(AppUtils.removeCommas(string)));
        }
        int length = paymentActivity.amountInput.getText().toString().length();
        paymentActivity.amountInput.setSelection(length);
        paymentActivity.amountInput.addTextChangedListener(this);
        paymentActivity.updateSubmitState(paymentActivity.amountInput.getText().toString());
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
