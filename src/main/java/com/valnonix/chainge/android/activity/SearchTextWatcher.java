/*
 * Filters the asset list as the search text changes, acting only on the final text in
 * afterTextChanged. A non-empty query is lowercased, trimmed and passed to the activity's
 * filterAssets, and the results drive the empty state and the adapter. An empty query restores
 * allAssets and the idle styling.
 */
package com.valnonix.chainge.android.activity;

import com.valnonix.chainge.android.R;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import java.util.List;

class SearchTextWatcher implements TextWatcher {
    final SearchEranAssetActivity activity;

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    SearchTextWatcher(SearchEranAssetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (!TextUtils.isEmpty(editable)) {
            // matchedAssets is cleared here, so it starts empty for each non-empty query.
            this.activity.matchedAssets.clear();
            this.activity.searchContainer.setBackgroundResource(R.drawable.bg_search_box_active);
            this.activity.clearButton.setImageResource(R.drawable.ic_search_clear_active);
            List matches = this.activity.filterAssets(editable.toString().toLowerCase().trim());
            // With no match, only the empty state is updated and the adapter keeps its current
            // data; for example, typing "zz" with no asset matching it returns before setData.
            this.activity.setEmptyState(matches.size() > 0);
            if (matches.size() > 0) {
                this.activity.adapter.setData(matches);
                return;
            }
            return;
        }
        // Empty query: show the full asset list again
        this.activity.searchContainer.setBackgroundResource(R.drawable.bg_search_box_idle);
        this.activity.clearButton.setImageResource(R.drawable.ic_search_idle);
        this.activity.setEmptyState(this.activity.allAssets.size() > 0);
        this.activity.adapter.setData(this.activity.allAssets);
    }
}
