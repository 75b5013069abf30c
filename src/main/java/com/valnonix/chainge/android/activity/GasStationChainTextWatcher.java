/*
 * Filters the chain list of GasStationChainActivity as the user types. Non-empty text is matched
 * through the activity's filterCoins, and the search box switches to its active look. Empty text
 * restores the idle look and the full coinList. Each path sets the empty state from whether
 * anything is left to show.
 */
package com.valnonix.chainge.android.activity;

import com.valnonix.chainge.android.R;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import java.util.List;

class GasStationChainTextWatcher implements TextWatcher {
   final GasStationChainActivity activity;

   GasStationChainTextWatcher(GasStationChainActivity activity) {
      this.activity = activity;
   }

   @Override
   public void afterTextChanged(Editable editable) {
      if(!TextUtils.isEmpty(editable)) {
         this.activity.filteredCoins.clear();
         this.activity.searchLayout.setBackgroundResource(R.drawable.bg_search_box_active);
         this.activity.searchIcon.setImageResource(R.drawable.ic_search_clear_active);
         // Text such as "  ETH " becomes "eth" before matching, so the search ignores case and
         // outer spaces.
         List filtered = this.activity.filterCoins(editable.toString().toLowerCase().trim());
         boolean hasResults;
         if(filtered.size() > 0) {
            hasResults = true;
         } else {
            hasResults = false;
         }

         this.activity.setEmptyState(hasResults);
         // With no match, the adapter keeps its previous rows, and only setEmptyState reflects the
         // empty result.
         if(filtered.size() > 0) {
            this.activity.coinAdapter.setChains(filtered);
         }
      } else {
         this.activity.searchLayout.setBackgroundResource(R.drawable.bg_search_box_idle);
         this.activity.searchIcon.setImageResource(R.drawable.ic_search_idle);
         this.activity.coinAdapter.setChains(this.activity.coinList);
         boolean hasCoins;
         // A null coinList counts as empty here instead of throwing.
         if(this.activity.coinList != null && this.activity.coinList.size() > 0) {
            hasCoins = true;
         } else {
            hasCoins = false;
         }

         this.activity.setEmptyState(hasCoins);
      }

   }

   @Override
   public void beforeTextChanged(CharSequence text, int start, int count, int after) {
   }

   @Override
   public void onTextChanged(CharSequence text, int start, int before, int count) {
   }
}
