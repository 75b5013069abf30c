/*
 * Extends ItemDragCallback without overriding any of its methods and only stores the
 * MyFavoriteActivity passed in.
 */
package com.valnonix.chainge.android.activity;

import com.valnonix.chainge.android.service.ItemDragCallback;

class FavoriteServiceStub extends ItemDragCallback {

    final MyFavoriteActivity activity;

    FavoriteServiceStub(MyFavoriteActivity arg1) {
        super();
        this.activity = arg1;
    }


}
