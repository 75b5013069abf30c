/*
 * Reformats the close-amount field after each edit. It strips grouping commas, limits decimal
 * places by the activity's percent mode, caps the value at the activity's size limit and writes
 * the grouped result back. It stores the amount and a derived size on the activity, then has the
 * activity refresh its submit state and position info.
 */
package com.valnonix.chainge.android.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import java.math.BigDecimal;

import strings.AppStringDecoder;
import app.util.AppUtils;

class GmxAmountTextWatcher implements TextWatcher {
    final GmxCloseActivity activity;

    GmxAmountTextWatcher(final GmxCloseActivity activity) {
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
        String amountStr = AppUtils.removeCommas(s.toString());
        if (!TextUtils.isEmpty(amountStr)) {
            // Works on a comma-free copy, so the decimal limit below changes this copy and not the
            // field; the field is rewritten from it later.
            s = Editable.Factory.getInstance().newEditable(amountStr);
        }

        AppUtils.limitDecimalInput(s, activity.percentSelected);


        final String limitedStr = s.toString();
        // The listener is detached before setText so the rewrite does not fire afterTextChanged
        // again and recurse; it is attached again once the text and cursor are set.
        activity.amountInput.removeTextChangedListener(activity.amountWatcher);
        activity.inputAmount = TextUtils.isEmpty(limitedStr) ? null : limitedStr;

        // The cap is checked against the input before the decimal limit was applied
        if (!TextUtils.isEmpty(amountStr)) {
            try {
                final BigDecimal bigDecimal_amount = new BigDecimal(amountStr);
                final BigDecimal bigDecimal_sizeLimit = new BigDecimal(activity.sizeLimit);
                if (bigDecimal_amount.compareTo(bigDecimal_sizeLimit) > 0) {
                    activity.inputAmount = activity.sizeLimit;
                }
            } catch (NumberFormatException e) {
                // A partial number such as "." is kept as typed and not capped
            }
        }

        // When the size limit is greater than the amount, size is the amount divided by leverage
        // to six decimals, e.g. 150 with leverage 10 gives 15; otherwise a fixed decoded value is
        // used.
        final String size = AppUtils.isGreaterThan(activity.sizeLimit, activity.inputAmount) ? AppUtils.divideWithSixDecimals(activity.inputAmount, activity.leverage) : AppStringDecoder.decode(-89126888948941L);
        activity.hasMaxCloseFlag = size;

        activity.amountInput.setText(AppUtils.formatGroupedNumber(activity.inputAmount));

        final int length = activity.amountInput.getText().toString().length();
        // Moves the cursor to the end, since grouping separators change the text length and the
        // old position would no longer match.
        activity.amountInput.setSelection(length);

        activity.amountInput.addTextChangedListener(activity.amountWatcher);

        activity.updateSubmitState();
        activity.refreshPositionInfo();
    }
}
