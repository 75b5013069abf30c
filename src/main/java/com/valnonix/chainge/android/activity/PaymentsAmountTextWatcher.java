/*
 * Reformats the payment amount field after every edit: strips grouping commas, limits decimals,
 * caps the amount at the balance, writes grouped text back and refreshes the related views. The
 * watcher removes itself before setText and re-adds itself afterwards, so its own write does not
 * re-enter afterTextChanged.
 */
package com.valnonix.chainge.android.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.valnonix.chainge.android.R;

import app.util.AppUtils;

import java.math.BigDecimal;

class PaymentsAmountTextWatcher implements TextWatcher {

    final PaymentsMainActivityOld activity;

    PaymentsAmountTextWatcher(PaymentsMainActivityOld activity) {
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
        String enteredAmount = AppUtils.removeCommas(s.toString());
        // If stripping commas leaves nothing, the original Editable is reused; otherwise
        // formatting works on a fresh copy, not on the field.
        Editable sb = TextUtils.isEmpty(enteredAmount) ? s : Editable.Factory.getInstance().newEditable(enteredAmount);

        AppUtils.formatAmountInput(sb, activity.decimals);

        String sbd = sb.toString();
        activity.amountInput.removeTextChangedListener(this);
        // An empty result, or a partial number such as ".", is stored as null, not as typed.
        activity.inputAmount = AppUtils.isValidAmount(sbd) ? sbd : null;

        // 超过最大金额时取最大金额
        if (!TextUtils.isEmpty(activity.inputAmount) && new BigDecimal(activity.inputAmount).compareTo(TextUtils.isEmpty(activity.balance) ? BigDecimal.ZERO : new BigDecimal(activity.balance)) > 0) {
            // Example: balance "12.5" and input "20" gives inputAmount "12.5". An empty balance
            // compares as zero, so any positive input is replaced by that empty balance.
            activity.inputAmount = activity.balance;
        }
        // A valid amount shows the possibly capped value; an invalid entry such as "." keeps the
        // raw text so typing can continue.
        activity.amountInput.setText(AppUtils.formatGroupedNumber(AppUtils.removeCommas(AppUtils.isValidAmount(sbd) ? activity.inputAmount : sbd)));

        activity.clearIcon.setVisibility(View.GONE);
        activity.maxLabelStart.setTextColor(activity.getColor(R.color.mobile_payment_normal_grey));
        activity.maxLabelEnd.setTextColor(activity.getColor(R.color.mobile_payment_normal_grey));
        activity.updateSubmitButton(AppUtils.removeCommas(activity.inputAmount));

        EditText editText = activity.amountInput;
        CharSequence content = editText.getText().toString();
        int length = content.length();
        // Moves the caret to the end so typing continues after the rewritten text.
        editText.setSelection(length);
        editText.addTextChangedListener(this);

        // The receive amount is computed from the displayed, comma-grouped text, not from
        // inputAmount.
        activity.updateReceiveAmount(activity.amountInput.getText().toString());
    }
}
