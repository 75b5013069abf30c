package com.valnonix.chainge.android.activity;

import adapter.ItemFactory;
import holder.ViewHolder;

import android.view.View;

/**
 * Every item gets a plain ViewHolder over the one fixed layout returned below.
 */
class ItemViewFactory implements ItemFactory {
    final CreateAccountActivity activity;

    ItemViewFactory(CreateAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public int getLayoutId() {
        return 2131558804;
    }
}
