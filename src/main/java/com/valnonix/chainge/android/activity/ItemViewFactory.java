/*
 * Pairs the item_localimage row layout with ImageMapHolder, giving the list in the create-account
 * screen one place that fixes both.
 */
package com.valnonix.chainge.android.activity;

import com.valnonix.chainge.android.R;
import app.ui.holder.ItemFactory;
import app.adapter.ImageMapHolder;

import android.view.View;

class ItemViewFactory implements ItemFactory {
    final CreateAccountActivity activity;

    ItemViewFactory(CreateAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public ImageMapHolder createViewHolder(View view) {
        // Builds a fresh holder for each view passed in.
        return new ImageMapHolder(view);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_localimage;
    }
}
