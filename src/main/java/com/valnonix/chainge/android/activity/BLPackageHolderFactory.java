package com.valnonix.chainge.android.activity;

import android.view.View;

import app.adapter.BLPackageHolder;
import app.ui.holder.ItemFactory;

class BLPackageHolderFactory implements ItemFactory {

    final BLPackageActivity activity;

    @Override
    public BLPackageHolder createHolder(View view) {
        return new BLPackageHolder(view);
    }

    BLPackageHolderFactory(BLPackageActivity bLPackageActivity) {
        this.activity = bLPackageActivity;
    }

    @Override
    public int getLayoutId() {
        return 2131558665;
    }
}
