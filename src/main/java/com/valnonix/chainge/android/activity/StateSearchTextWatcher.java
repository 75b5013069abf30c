/*
 * Passes the search box's full text to the state select screen's filterRegions after every edit;
 * the two earlier TextWatcher hooks stay empty.
 */
package com.valnonix.chainge.android.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Filters the states by the search text after each edit.
 */
class StateSearchTextWatcher implements TextWatcher {
    final StateSelectActivity activity;

    StateSearchTextWatcher(StateSelectActivity activity) {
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
        // The whole current text is sent each time, not just the changed range.
        activity.filterRegions(editable.toString());
    }
}
