/*
 * Filters PickActivity's countries as the search text changes. Each edit rebuilds
 * filteredCountries from every country whose sc or en value contains the text, ignoring case, and
 * shows the matches. Empty text shows the full list again.
 */
package com.valnonix.chainge.android.countrypicker;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.valnonix.chainge.android.entity.CountryModel;

import java.util.Iterator;

class SearchTextWatcher implements TextWatcher {

    final PickActivity activity;
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {


    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable editable) {

        String key = editable.toString();

        // Cleared on every edit, including an empty one, so stale matches never carry over.
        activity.filteredCountries.clear();

        if (!TextUtils.isEmpty(key)) {
            if (activity.countries != null) {
                Iterator<CountryModel> iterator = activity.countries.iterator();
                while (iterator.hasNext()) {
                    CountryModel countryModel = iterator.next();
                    String sc = countryModel.getSc().toLowerCase();
                    String en = countryModel.getEn().toLowerCase();
                    // Both sides are lowercased, so a key of "AN" becomes "an" and matches an en
                    // value of "France" through "france".
                    if (sc.contains(key.toLowerCase()) || en.contains(key.toLowerCase())) {
                        activity.filteredCountries.add(countryModel);
                    }

                }

                // When nothing matches, the adapter receives an empty list.
                activity.adapter.setModels(activity.filteredCountries);

            }
        } else {
            activity.adapter.setModels(activity.countries);
        }


    }

    SearchTextWatcher(PickActivity pickActivity) {
        activity = pickActivity;
    }
}
