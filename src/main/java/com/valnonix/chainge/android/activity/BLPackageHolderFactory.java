package com.valnonix.chainge.android.activity;

import com.valnonix.chainge.android.R;
import android.view.View;

import app.adapter.AdvertisementHolder;
import app.ui.holder.ItemFactory;

class BLPackageHolderFactory implements ItemFactory {

    final BLPackageActivity activity;

    @Override
    public AdvertisementHolder createViewHolder(View view) {
        return new AdvertisementHolder(view);
    }

    BLPackageHolderFactory(BLPackageActivity bLPackageActivity) {
        this.activity = bLPackageActivity;
    }

    @Override
    public int getLayoutId() {
        return R.layout.blpackage_banner_item;
    }
}
