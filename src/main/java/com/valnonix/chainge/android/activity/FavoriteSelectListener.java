/*
 * When a favorite is picked, broadcasts it as JSON in an intent whose action and extra key are
 * decoded strings, then closes MyFavoriteActivity. The broadcast is sent before finish, so it goes
 * out while the activity still exists.
 */
package com.valnonix.chainge.android.activity;

import android.content.Intent;

import app.adapter.OnFavoriteClickListener;
import strings.AppStringDecoder;
import app.util.JsonUtils;

import com.valnonix.chainge.android.entity.FavoriteModel;

class FavoriteSelectListener implements OnFavoriteClickListener {
    final MyFavoriteActivity activity;

    @Override
    public void onFavoriteSelected(FavoriteModel favoriteModel) {
        Intent intent = new Intent(AppStringDecoder.decode(-105808541926605L));
        intent.putExtra(AppStringDecoder.decode(-105928801010893L), JsonUtils.toJsonString(favoriteModel));
        this.activity.sendBroadcast(intent);
        this.activity.finish();
    }

    FavoriteSelectListener(MyFavoriteActivity myFavoriteActivity) {
        this.activity = myFavoriteActivity;
    }
}
