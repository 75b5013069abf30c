package app.trade;


import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import app.util.AppUtils;

class OptionTradeAmountTextWatcher implements TextWatcher {

    final OptionTradeFragment host;

    OptionTradeAmountTextWatcher(OptionTradeFragment fragment) {
        host = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Commas are stripped before the decimal limit is applied. The new Editable is a copy, so
        // the field text changes only through setText below.
        String cleaned = AppUtils.removeCommas(s.toString());
        if (!TextUtils.isEmpty(cleaned)) {
            s = Editable.Factory.getInstance().newEditable(cleaned);
        }
        AppUtils.limitDecimalInput(s, host.inputDecimal);
        String inputStr = s.toString();
        // Detach while rewriting the text so this watcher is not re-entered.
        host.amountInput.removeTextChangedListener(this);
        // Empty input is stored as null, not "".
        host.amountText = TextUtils.isEmpty(inputStr) ? null : inputStr;
        host.amountInput.setText(AppUtils.formatGroupedNumber(AppUtils.removeCommas(inputStr)));
        host.amountInput.setText(AppUtils.formatGroupedNumber(AppUtils.removeCommas(host.amountText)));
        // Grouping can change the text length, so the cursor is put back at the end.
        int length = host.amountInput.getText().toString().length();
        host.amountInput.setSelection(length);
        host.amountInput.addTextChangedListener(this);
        // The output amount is recomputed from the comma-free text.
        host.updateAmountOut(
                host.optionName,
                AppUtils.removeCommas(host.amountInput.getText().toString())
        );
    }
}
