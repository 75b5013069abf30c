package app.trade;


import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

class AmountTextWatcher6 implements TextWatcher {

    final OptionTradeFragment host;

    AmountTextWatcher6(OptionTradeFragment fragment) {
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
        AppUtils.limitDecimalInput(s, host.decimalScale);
        String inputStr = s.toString();
        // Detach while rewriting the text so this watcher is not re-entered.
        host.amountEditText.removeTextChangedListener(this);
        // Empty input is stored as null, not "".
        host.lastAmount = TextUtils.isEmpty(inputStr) ? null : inputStr;
        host.amountEditText.setText(AppUtils.formatGroupedNumber(AppUtils.removeCommas(inputStr)));
        host.amountEditText.setText(AppUtils.formatGroupedNumber(AppUtils.removeCommas(host.lastAmount)));
        // Grouping can change the text length, so the cursor is put back at the end.
        int length = host.amountEditText.getText().toString().length();
        host.amountEditText.setSelection(length);
        host.amountEditText.addTextChangedListener(this);
        // The output amount is recomputed from the comma-free text.
        host.updateAmountOut(
                host.cumulativeRate,
                AppUtils.removeCommas(host.amountEditText.getText().toString())
        );
    }
}
