/*
 * Only afterTextChanged does anything: it passes the whole edited text to the owning fragment
 * after each edit. The other two callbacks are empty.
 */
package app.trade;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Filters the contact list as the search text changes.
 */
class ExerciseOptionCallback implements TextWatcher {
    final ContactListFragment owner;

    ExerciseOptionCallback(ContactListFragment owner) {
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
        // Each call sends the full text, not just the changed range, so clearing the field sends
        // an empty string.
        owner.filterContacts(s.toString());
    }
}
