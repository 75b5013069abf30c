/*
 * Each constructor sets one of the three screen fields, and the other two stay null.
 * afterTextChanged sends the full current text to whichever screen is set.
 */
package com.valnonix.chainge.android.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Filters the contact list of the share, escrow contact or KYC contact screen by the search text
 * after each edit.
 */
class ContactSearchWatcher implements TextWatcher {
    private ShareActivity shareActivity;
    private EscrowCreateStep4 escrowActivity;
    private ContractSelectActivity contractActivity;

    ContactSearchWatcher(ShareActivity activity) {
        this.shareActivity = activity;
    }

    ContactSearchWatcher(EscrowCreateStep4 activity) {
        this.escrowActivity = activity;
    }

    ContactSearchWatcher(ContractSelectActivity activity) {
        this.contractActivity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // The text is passed untrimmed and can be empty once the field is cleared. Each screen's
        // filterContacts decides how an empty keyword is handled.
        String keyword = editable.toString();
        // The share screen is checked first, then escrow. The contract screen is reached only when
        // both are null.
        if (shareActivity != null) {
            shareActivity.filterContacts(keyword);
        } else if (escrowActivity != null) {
            escrowActivity.filterContacts(keyword);
        } else {
            contractActivity.filterContacts(keyword);
        }
    }
}
