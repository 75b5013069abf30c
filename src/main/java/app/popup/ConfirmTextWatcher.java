package app.popup;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Passes each change of its field's text to PasswordInputPopup.updateConfirmRules.
 */
class ConfirmTextWatcher implements TextWatcher {

    final PasswordInputPopup popup;

    ConfirmTextWatcher(PasswordInputPopup popup) {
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
        popup.updateConfirmRules(s.toString());
    }
}
