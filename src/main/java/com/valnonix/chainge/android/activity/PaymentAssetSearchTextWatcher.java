/*
 * Filters the payment asset list as the user types in the search box. Non-empty text is
 * lower-cased, trimmed and passed to the activity's filter, and the empty state shows whether
 * anything matched. Empty text restores the full asset list and the idle border and clear icon.
 */
package com.valnonix.chainge.android.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.valnonix.chainge.android.R;

import java.util.List;

class PaymentAssetSearchTextWatcher implements TextWatcher {

    final SearchAssetPaymentActivity activity;

    PaymentAssetSearchTextWatcher(SearchAssetPaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        boolean isEmpty = TextUtils.isEmpty(s);
        if (!isEmpty) {
            activity.filteredAssets.clear();
            activity.searchEdit.setBackgroundResource(R.drawable.border_edit_focused);
            activity.clearIcon.setImageResource(R.drawable.ic_clear);
            String text = s.toString().toLowerCase().trim();
            List list = activity.filterAssets(text);
            activity.updateEmptyState(list.size() > 0);
            // With no matches the adapter is not updated, so its previous rows stay in place and
            // only the empty-state view changes.
            if (list.size() > 0) {
                activity.adapter.setAssetsByType(list, activity.paymentMode);
            }
        } else {
            activity.searchEdit.setBackgroundResource(R.drawable.border_edit);
            activity.clearIcon.setImageResource(R.drawable.icon_text_clear);
            activity.adapter.setAssetsByType(activity.assets, activity.paymentMode);
            // A null asset list counts as empty here.
            activity.updateEmptyState(activity.assets != null && activity.assets.size() > 0);
        }
    }

}
