package com.valnonix.chainge.android.activity;

import android.view.View;

import adapter.AltBannerViewHolder;
import app.ui.holder.ItemFactory;
import com.valnonix.chainge.android.R;

class DaoDashboardAltViewHolderFactory implements ItemFactory {

    final DaoDashboardActivity activity;

    DaoDashboardAltViewHolderFactory(DaoDashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public AltBannerViewHolder createViewHolder(View view) {
        AltBannerViewHolder viewHolder = new AltBannerViewHolder(view);
        viewHolder.setContext(activity);
        return viewHolder;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_dao_banner;
    }
}
