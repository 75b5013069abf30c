package com.valnonix.chainge.android.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import app.util.AppUtils;

/**
 * Reformats the withdraw amount as the user types, as the other credit screens do: strips grouping
 * commas, keeps at most 2 decimals, keeps the plain amount and writes back a grouped value.
 */
class WithdrawAmountWatcher implements TextWatcher {
    final WithdrawCreditsActivity activity;

    WithdrawAmountWatcher(WithdrawCreditsActivity activity) {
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
        Editable editable = TextUtils.isEmpty(amount) ? s : Editable.Factory.getInstance().newEditable(amount);
        AppUtils.limitDecimalInput(editable, 2);
        activity.balance = TextUtils.isEmpty(editable.toString()) ? null : editable.toString();
        activity.amountInput.removeTextChangedListener(activity.textWatcher);
        activity.amountInput.setText(AppUtils.formatGroupedNumber(activity.balance));
        activity.amountInput.setSelection(activity.amountInput.getText().toString().length());
        activity.amountInput.addTextChangedListener(activity.textWatcher);
        activity.updateConfirmState();
    }
}
