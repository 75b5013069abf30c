/*
 * Sends each edit of a search field to the filter method of whichever of three search screens
 * built this watcher, passing the trimmed keyword. Each constructor sets one activity field and
 * leaves the other two null. afterTextChanged checks the fields in order: futures, then options,
 * then write-options.
 */
package com.valnonix.chainge.android.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Filters the option search lists as the keyword changes.
 */
class DexOptionTextWatcher implements TextWatcher {
    private SearchDexFuturesAssetActivity futuresActivity;
    private SearchDexOptionsAssetActivity optionsActivity;
    private SearchWriteOptionsTLActivity writeOptionsActivity;

    DexOptionTextWatcher(SearchDexFuturesAssetActivity activity) {
        this.futuresActivity = activity;
    }

    DexOptionTextWatcher(SearchDexOptionsAssetActivity activity) {
        this.optionsActivity = activity;
    }

    DexOptionTextWatcher(SearchWriteOptionsTLActivity activity) {
        this.writeOptionsActivity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        String keyword = editable.toString().trim();
        if (futuresActivity != null) {
            futuresActivity.filterOptions(keyword);
        } else if (optionsActivity != null) {
            optionsActivity.filterByKeyword(keyword);
        } else {
            writeOptionsActivity.filterOptions(keyword);
        }
    }
}
