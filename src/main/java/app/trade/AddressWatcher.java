/*
 * Keeps the send-address screen in step with the address field: after each edit it switches the
 * owner's paste and clear icons, symbol label and chain info between the empty and filled states,
 * resets the field's text colour and re-checks the confirm button.
 */
package app.trade;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

class AddressWatcher implements TextWatcher {

    final SendAddressFragment owner;

    AddressWatcher(SendAddressFragment owner) {
        this.owner = owner;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        owner.pasteIcon.setVisibility(TextUtils.isEmpty(s.toString()) ? View.VISIBLE : View.GONE);
        owner.clearIcon.setVisibility(TextUtils.isEmpty(s.toString()) ? View.GONE : View.VISIBLE);
        // Status 0 gives the default colour and 1 the neutral one in setStatusColor, so any edit
        // also clears a colour set earlier by the confirm check.
        owner.setStatusColor(TextUtils.isEmpty(s.toString()) ? 0 : 1);
        owner.symbolText.setVisibility(TextUtils.isEmpty(s.toString()) ? View.GONE : View.VISIBLE);
        owner.chainInfoView.setVisibility(TextUtils.isEmpty(s.toString()) ? View.GONE : View.VISIBLE);
        owner.updateConfirmButton();
    }
}
