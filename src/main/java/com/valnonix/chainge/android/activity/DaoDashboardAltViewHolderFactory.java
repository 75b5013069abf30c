/*
 * Builds DashboardViewHolder rows for the dashboard list from the item_dao_banner layout, binding
 * each holder to the owning DaoDashboardActivity.
 */
package com.valnonix.chainge.android.activity;

import android.view.View;

import app.adapter.DashboardViewHolder;
import app.ui.holder.ItemFactory;
import com.valnonix.chainge.android.R;

class DaoDashboardAltViewHolderFactory implements ItemFactory {

    final DaoDashboardActivity activity;

    DaoDashboardAltViewHolderFactory(DaoDashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public DashboardViewHolder createViewHolder(View view) {
        DashboardViewHolder viewHolder = new DashboardViewHolder(view);
        // Every holder made here gets the same activity instance as its context.
        viewHolder.setContext(activity);
        return viewHolder;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_dao_banner;
    }
}
