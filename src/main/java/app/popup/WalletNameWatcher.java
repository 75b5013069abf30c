/*
 * After each edit, sets the popup's nameHint visibility from the text length alone. That field
 * must be assigned before any text changes.
 */
package app.popup;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Shows the name hint only while the name field is empty.
 */
class WalletNameWatcher implements TextWatcher {

    final WalletNamePopup popup;

    WalletNameWatcher(WalletNamePopup popup) {
        this.popup = popup;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // A lone space counts as text and hides the hint.
        popup.nameHint.setVisibility(s.length() == 0 ? View.VISIBLE : View.GONE);
    }
}
