/*
 * Builds DaoDashboardViewHolder rows for the dashboard list from the item_dao_dashboard layout,
 * binding each holder to the owning DaoDashboardActivity.
 */
package com.valnonix.chainge.android.activity;

import android.view.View;

import app.adapter.DaoDashboardViewHolder;
import app.ui.holder.ItemFactory;
import com.valnonix.chainge.android.R;

class DaoDashboardViewHolderFactory implements ItemFactory {

    final DaoDashboardActivity activity;

    DaoDashboardViewHolderFactory(DaoDashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public DaoDashboardViewHolder createViewHolder(View view) {
        DaoDashboardViewHolder viewHolder = new DaoDashboardViewHolder(view);
        // Every holder made here gets the same activity instance as its context.
        viewHolder.setContext(activity);
        return viewHolder;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_dao_dashboard;
    }
}
