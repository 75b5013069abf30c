/*
 * Supplies the advertisement item layout and builds each BankBannerHolder with the owning
 * fragment's context.
 */
package app.trade;

import com.valnonix.chainge.android.R;
import app.ui.holder.ItemFactory;

import app.adapter.BankBannerHolder;

import android.view.View;

class AdvertisementItemFactory implements ItemFactory {
    final BankFragment owner;

    AdvertisementItemFactory(BankFragment owner) {
        this.owner = owner;
    }

    @Override
    public int getLayoutId() {
        return R.layout.advertisement_item;
    }

    @Override
    public BankBannerHolder createViewHolder(View view) {
        // The context is read from the fragment each time a holder is created and is not cached
        // when the factory is built.
        return new BankBannerHolder(view, this.owner.getContext());
    }
}
