/*
 * Runs a live search for the pair picker. After each edit it clears filteredPairs, highlights the
 * search bar and swaps the clear icon, then shows the pairs that filterPairs returns for the
 * lowercased, trimmed query. An empty field restores allPairs and the idle styling.
 */
package com.valnonix.chainge.android.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.valnonix.chainge.android.R;

import java.util.List;

class SelectPairTextWatcher implements TextWatcher 
{
	final SelectPairActivity activity;
    SelectPairTextWatcher(SelectPairActivity activity)
    {
    	this.activity = activity;
    }
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) 
	{
		
	}
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) 
	{
		
	}
	@Override
	public void afterTextChanged(Editable s) 
	{
		boolean empty = TextUtils.isEmpty(s);
		if(!empty)
		{
			this.activity.filteredPairs.clear();
			this.activity.searchLayout.setBackgroundResource(R.drawable.search_bar_shape_selected);
			this.activity.clearSearchButton.setImageResource(R.drawable.ic_clear_small);
			
			// Lowercasing and trimming make "  ETH " and "eth" the same query.
			String query = s.toString().toLowerCase().trim();
			List filtered = this.activity.filterPairs(query);
			this.activity.showEmptyState(filtered.size() > 0);
			
			if(filtered.size() > 0)
			{
				this.activity.pairAdapter.setAssets(filtered);
			}
		}else{
			this.activity.searchLayout.setBackgroundResource(R.drawable.search_bar_shape);
			this.activity.clearSearchButton.setImageResource(R.drawable.clear_button_shape);
			this.activity.pairAdapter.setAssets(activity.allPairs);
			// The empty state gets true only when allPairs is non-null and has at least one entry,
			// so a null list is treated like an empty one.
			this.activity.showEmptyState(activity.allPairs!=null && activity.allPairs.size() > 0);
		}
	}
}
