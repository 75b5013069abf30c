package app.trade;

import com.valnonix.chainge.android.R;
import app.ui.holder.ItemFactory;

import app.adapter.AdvertisementHolder2;

import android.view.View;

/**
 * Each holder receives the owner's context as it is when the holder is created.
 */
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
    public AdvertisementHolder2 createViewHolder(View view) {
        return new AdvertisementHolder2(view, this.owner.getContext());
    }
}
