/*
 * Filters the asset list of SearchDexTLAssetActivity as the user types, working directly on the
 * activity's lists, views and adapter. A non-empty query clears the filtered list, switches the
 * search box and clear icon to their active look, and shows what filterItems returns. An empty
 * query restores the idle look and the full list.
 */
package com.valnonix.chainge.android.activity;

import com.valnonix.chainge.android.R;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import java.util.List;

class DexTLAssetSearchTextWatcher implements TextWatcher {
    final SearchDexTLAssetActivity activity;

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    DexTLAssetSearchTextWatcher(SearchDexTLAssetActivity searchDexTLAssetActivity) {
        this.activity = searchDexTLAssetActivity;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (!TextUtils.isEmpty(editable)) {
            this.activity.filteredItems.clear();
            this.activity.noDataLayout.setBackgroundResource(R.drawable.bg_search_box_active);
            this.activity.clearButton.setImageResource(R.drawable.ic_search_clear_active);
            // The query is lower-cased and trimmed first, so "  ETH " and "eth" filter the same
            // way.
            List filterItems = this.activity.filterItems(editable.toString().toLowerCase().trim());
            this.activity.updateEmptyState(filterItems.size() > 0);
            // With zero matches the adapter keeps its previous items; only updateEmptyState(false)
            // reflects the empty result.
            if (filterItems.size() > 0) {
                this.activity.assetAdapter.setItems(filterItems);
            }
        } else {
            this.activity.noDataLayout.setBackgroundResource(R.drawable.bg_search_box_idle);
            this.activity.clearButton.setImageResource(R.drawable.ic_search_idle);
            this.activity.assetAdapter.setItems(this.activity.allItems);
            // A null or empty full list yields false here instead of throwing on size().
            boolean hasItems = (this.activity.allItems == null || this.activity.allItems.size() <= 0) ? false : true;
            this.activity.updateEmptyState(hasItems);
        }
    }
}
