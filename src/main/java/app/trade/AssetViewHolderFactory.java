package app.trade;

import app.adapter.UrlItemHolder;
import app.ui.holder.ItemFactory;

import android.view.View;

/**
 * Makes UrlItemHolder rows for AssetsFragment, each bound to the host activity as its context.
 */
class AssetViewHolderFactory implements ItemFactory {
    final HomeFragment owner;

    AssetViewHolderFactory(HomeFragment assetsFragment) {
        this.owner = assetsFragment;
    }

    @Override
    public int getLayoutId() {
        // layout resource id
        return 2131558717;
    }

    @Override
    public UrlItemHolder createViewHolder(View view) {
        UrlItemHolder holder = new UrlItemHolder(view);
        holder.setContext(this.owner.getHostActivity());
        return holder;
    }
}
