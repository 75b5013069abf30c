/*
 * Receives the favorite-address list for MyFavoriteActivity, storing it on the activity and
 * handing that same list to its adapter.
 */
package com.valnonix.chainge.android.activity;

import app.callback2.ResultCallback;
import strings.AppStringDecoder;
import app.util.JsonUtils;

import com.valnonix.chainge.android.entity.DataModel;

class FavoriteListCallback implements ResultCallback<DataModel> {
    final MyFavoriteActivity activity;

    FavoriteListCallback(MyFavoriteActivity myFavoriteActivity) {
        this.activity = myFavoriteActivity;
    }

    @Override
    public void onSuccess(DataModel dataModel) {
        this.activity.favoriteList = dataModel.getFavoriteAddressList();
        this.activity.adapter.setFavorites(this.activity.favoriteList);
    }

    @Override
    public void onFailure(int code, String message) {
        // On failure the code and message are joined into one string for parseJsonObject; the
        // stored list and adapter stay unchanged.
        JsonUtils.parseJsonObject(code + AppStringDecoder.decode(-105980340618445L) + message);
    }
}
