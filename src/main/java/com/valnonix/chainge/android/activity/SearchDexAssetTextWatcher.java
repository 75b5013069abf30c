/*
 * Filters the asset search list as the user types. Only afterTextChanged does any work: it
 * switches the search bar and clear icon between their selected and idle drawables, and then
 * either shows the prefix-filtered items or restores displayedItems.
 */
package com.valnonix.chainge.android.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.valnonix.chainge.android.R;

import java.util.List;

class SearchDexAssetTextWatcher implements TextWatcher 
{
	final SearchDexAssetActivity activity;
	SearchDexAssetTextWatcher(SearchDexAssetActivity activity)
	{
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
		boolean empty = TextUtils.isEmpty(s);
		if(!empty){
			// searchResults is cleared before every non-empty search.
			this.activity.searchResults.clear();
			this.activity.searchBarLayout.setBackgroundResource(R.drawable.search_bar_shape_selected);
			this.activity.clearIcon.setImageResource(R.drawable.ic_clear_small);
			
			String fileter = s.toString().toLowerCase().trim();
			// The adapter is updated only when something matches; with zero matches it keeps its
			// previous items, and only setEmptyState receives false.
			List filtered = activity.filterByPrefix(fileter);
			activity.setEmptyState(filtered.size() > 0);
			if(filtered.size() > 0)
			{
			    activity.adapter.setItems(filtered);
			}
		}else{
			this.activity.searchBarLayout.setBackgroundResource(R.drawable.search_bar_shape);
			this.activity.clearIcon.setImageResource(R.drawable.clear_button_shape);
			this.activity.adapter.setItems(activity.displayedItems);
			// A null displayedItems is passed to the adapter as it is and counts as empty.
			this.activity.setEmptyState(activity.displayedItems!=null && activity.displayedItems.size() > 0);
		}
	}
}
