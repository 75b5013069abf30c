/*
 * Supplies the staking list with its row layout and its view holders, giving each holder the
 * staking activity as its context.
 */
package com.valnonix.chainge.android.activity;

import android.view.View;

import app.ui.holder.ItemFactory;
import app.adapter.DaoStakingHolder;

import com.valnonix.chainge.android.R;

 class StakingViewHolderFactory implements ItemFactory {
    final DaoStakingActivity activity;

    StakingViewHolderFactory(DaoStakingActivity activity) {
        this.activity = activity;
    }

    @Override
    public DaoStakingHolder createViewHolder(View itemView) {
        // A new holder is built for each item view passed in, and the activity is set as its
        // context before it is returned.
        DaoStakingHolder holder = new DaoStakingHolder(itemView);
        holder.setContext(activity);
        return holder;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_dao_staking;
    }
}
