/*
 * Each edit of the search box rebuilds the shown favorites. Every stored favorite is tested
 * against the trimmed query, and only the matches go to the adapter.
 */
package com.valnonix.chainge.android.activity;

import android.text.Editable;
import android.text.TextWatcher;

import app.util.AppUtils;

import com.valnonix.chainge.android.entity.FavoriteModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows only the favorites whose label or address holds what the search box holds after each edit.
 */
class FavoriteSearchWatcher implements TextWatcher {
    final MyFavoriteActivity activity;

    FavoriteSearchWatcher(MyFavoriteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Before the favorites are loaded there is nothing to filter, so the adapter keeps what it
        // shows.
        if (activity.favoriteList == null) {
            return;
        }
        String match = editable.toString().trim();
        // A new list is built each time and favoriteList is left whole, so deleting characters
        // widens the result again.
        List<FavoriteModel> matches = new ArrayList<>();
        for (FavoriteModel model : activity.favoriteList) {
            if (AppUtils.containsIgnoreCase(match, model.getLabel()) || AppUtils.containsIgnoreCase(match, model.getAddress())) {
                matches.add(model);
            }
        }
        activity.adapter.setFavorites(matches);
    }
}
