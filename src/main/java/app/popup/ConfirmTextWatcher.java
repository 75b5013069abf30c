package app.popup;

import android.text.Editable;

/**
 * Passes each change of its field's text to PasswordInputPopup.updateConfirmRules.
 */
class ConfirmTextWatcher extends PasswordTextWatcher {

    ConfirmTextWatcher(PasswordInputPopup popup) {
        super(popup);
    }

    @Override
    public void afterTextChanged(Editable s) {
        popup.updateConfirmRules(s.toString());
    }
}
