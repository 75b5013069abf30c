/*
 * Rewrites the sell-amount field after each edit for OptionSwapFragment. It strips commas, passes
 * the text through AppUtils.limitDecimalInput with the presenter's sellDecimals, and stores the
 * result as sellAmount. It then writes back a grouped display string and asks the presenter to
 * recompute the receive amount.
 */
package app.trade;


import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import app.util.AppUtils;

class AmountTextWatcher implements TextWatcher {
    final OptionSwapFragment presenter;

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        String replacePrice = AppUtils.removeCommas(s.toString());
        // An empty comma-free string keeps the original Editable rather than building a new one.
        if (!TextUtils.isEmpty(replacePrice)) s = Editable.Factory.getInstance().newEditable(replacePrice);
        AppUtils.limitDecimalInput(s, presenter.sellDecimals);
        String amount = s.toString();
        // The watcher is detached while the field is rewritten, because setText would otherwise
        // fire this watcher again and recurse.
        presenter.amountInput.removeTextChangedListener(this);
        // An empty field leaves sellAmount null rather than an empty string.
        presenter.sellAmount = TextUtils.isEmpty(amount) ? null : amount;
        presenter.amountInput.setText(AppUtils.formatGroupedNumber(AppUtils.removeCommas(amount)));
        Editable editable = presenter.amountInput.getText();
        int len = editable.toString().length();
        // The cursor is moved to the end, since setText replaces the text and the grouped form can
        // change its length.
        presenter.amountInput.setSelection(len);
        presenter.amountInput.addTextChangedListener(this);
        presenter.calcReceiveAmount(presenter.optionTitle, AppUtils.removeCommas(presenter.amountInput.getText().toString()));
    }

    AmountTextWatcher(OptionSwapFragment swapFragment) {
        this.presenter = swapFragment;
    }
}
