package com.valnonix.chainge.android.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * The contact search box of EscrowCreateStep4: filters the contacts after each edit.
 */
class EscrowContactSearchWatcher implements TextWatcher {
    final EscrowCreateStep4 activity;

    EscrowContactSearchWatcher(EscrowCreateStep4 activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        activity.filterContacts(editable.toString());
    }
}
