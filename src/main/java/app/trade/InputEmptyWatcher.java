/*
 * Keeps the decoration of ExchangeFragment's amount field in step with whether the field holds any
 * text.
 */
package app.trade;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

class InputEmptyWatcher implements TextWatcher {
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // The placeholder and the clear icon are always in opposite states, and the text color
        // flag is 1 for non-empty input and 0 for empty input.
        host.placeholder.setVisibility(TextUtils.isEmpty(editable.toString()) ? View.VISIBLE : View.GONE);
        host.clearIcon.setVisibility(!TextUtils.isEmpty(editable.toString()) ? View.VISIBLE : View.GONE);
        host.setAmountTextColor(!TextUtils.isEmpty(editable.toString()) ? 1 : 0);
    }

    InputEmptyWatcher(ExchangeFragment fragment) {
        this.host = fragment;
    }

    final ExchangeFragment host;
}
