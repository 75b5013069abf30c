/*
 * Filters the asset list as the search text changes. Non-empty text switches the footer and clear
 * icon to search styling and shows the lower-cased, trimmed matches, while empty text restores the
 * end styling and the full asset list.
 */
package com.valnonix.chainge.android.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.valnonix.chainge.android.R;

import java.util.List;

class SearchAssetTextWatcher implements TextWatcher {
    final SearchAssetActivity searchActivity;

    SearchAssetTextWatcher(SearchAssetActivity activity) {
        searchActivity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // TextUtils.isEmpty treats only zero-length text as empty, so a query made only of spaces
        // takes the filtering branch with an empty trimmed string.
        if (!TextUtils.isEmpty(s)) {
            searchActivity.filteredAssets.clear();
            searchActivity.footerLayout.setBackgroundResource(R.mipmap.bg_search_center);
            searchActivity.clearIcon.setImageResource(R.mipmap.ic_search_close);
            String trim = s.toString().toLowerCase().trim();
            List filteredAssets = searchActivity.filterAssets(trim);
            searchActivity.updateEmptyState(filteredAssets.size() > 0);
            // When nothing matches, the adapter keeps its previous list and only the empty state
            // changes.
            if (filteredAssets.size() > 0) {
                searchActivity.adapter.setList(filteredAssets, searchActivity.isMultiSelect, searchActivity.isSelectable);
            }
        } else {
            searchActivity.footerLayout.setBackgroundResource(R.mipmap.bg_search_end);
            searchActivity.clearIcon.setImageResource(R.mipmap.ic_clear_x);
            searchActivity.adapter.setList(searchActivity.assets, searchActivity.isMultiSelect, searchActivity.isSelectable);
            // The empty-state check treats a null asset list the same as an empty one.
            searchActivity.updateEmptyState(searchActivity.assets != null && searchActivity.assets.size() > 0);
        }
    }
}
