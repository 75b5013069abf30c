/*
 * Reformats the option trade amount field after every edit and recomputes the output amount from
 * the new value.
 */
package app.trade;

import com.valnonix.chainge.android.R;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import app.util.AppUtils;


class DexOptionTradeAmountTextWatcher implements TextWatcher {
    final DexOptionTradeFragment fragment;

    DexOptionTradeAmountTextWatcher(DexOptionTradeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // With commas stripped, decimals are limited to fragment.decimalPlaces on a new Editable;
        // when the stripped text is empty, the live Editable s is passed instead.
        String rawText = AppUtils.removeCommas(s.toString());
        Editable limited = s;
        if (!TextUtils.isEmpty(rawText)) {
            limited = Editable.Factory.getInstance().newEditable(rawText);
        }
        AppUtils.limitDecimalInput(limited, fragment.decimalPlaces);
        String sample = limited.toString();
        // Detach while rewriting the text so the update does not re-trigger this watcher
        fragment.amountInput.removeTextChangedListener(this);
        // amountValue keeps the ungrouped text, or null when the field ends up empty.
        fragment.amountValue = TextUtils.isEmpty(sample) ? null : sample;
        fragment.amountInput.setText(AppUtils.formatGroupedNumber(AppUtils.removeCommas(sample)));
        int length = fragment.amountInput.getText().toString().length();
        // The caret always lands at the end of the regrouped text, even after an edit in the
        // middle of the number.
        fragment.amountInput.setSelection(length);
        fragment.amountInput.addTextChangedListener(this);
        // The output is computed from the field's text after regrouping, with commas removed
        // again.
        fragment.calcBatchAmountOut(fragment.getFormattedString(R.string.tf_symbol, fragment.optionName),
                fragment.optionName,
                AppUtils.removeCommas(fragment.amountInput.getText().toString()));
    }
}
