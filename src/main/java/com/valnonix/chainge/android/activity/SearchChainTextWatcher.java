/*
 * Filters SearchChainActivity's chain list as the user types. Non-empty text is lowercased,
 * trimmed and filtered by the activity, and the results are shown only when something matches.
 * Empty text restores the full chainList. The footer background and clear icon switch between two
 * drawable pairs for the two states, and updateEmptyState learns whether anything is available.
 */
package com.valnonix.chainge.android.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import java.util.List;

class SearchChainTextWatcher implements TextWatcher {
    final SearchChainActivity activity;

    @Override
    public void afterTextChanged(Editable editable) {
        if (!TextUtils.isEmpty(editable)) {
            activity.filteredChains.clear();
            activity.footerLayout.setBackgroundResource(0x7f0804c7);
            activity.clearIcon.setImageResource(0x7f0801fa);
            // Input such as "  ETH " becomes the query "eth" before filtering.
            List list = activity.filterChains(editable.toString().toLowerCase().trim());
            boolean hasMatches;
            if (list.size() <= 0)
                hasMatches = false;
            else
                hasMatches = true;
            activity.updateEmptyState(hasMatches);
            // With no matches the adapter keeps its previous items; only the empty state changes.
            if (list.size() > 0) {
                activity.adapter.setSubAssets(list);
            }
        } else {
            activity.footerLayout.setBackgroundResource(0x7f0804c8);
            activity.clearIcon.setImageResource(0x7f0802b9);
            activity.adapter.setSubAssets(activity.chainList);
            boolean hasChains;
            // A null chainList and an empty one both report that nothing is available.
            if (activity.chainList == null || activity.chainList.size() <= 0)
                hasChains = false;
            else
                hasChains = true;
            activity.updateEmptyState(hasChains);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charsequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charsequence, int start, int before, int count) {
    }

    SearchChainTextWatcher(SearchChainActivity searchchainactivity) {
        activity = searchchainactivity;
    }
}
