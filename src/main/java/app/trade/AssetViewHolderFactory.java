/*
 * Pairs the banner news layout with UrlItemHolder instances that get the home fragment's host
 * activity as context; unlike the wealth holder factory, no listener is attached.
 */
package app.trade;

import com.valnonix.chainge.android.R;
import app.adapter.UrlItemHolder;
import app.ui.holder.ItemFactory;

import android.view.View;

class AssetViewHolderFactory implements ItemFactory {
    final HomeFragment owner;

    AssetViewHolderFactory(HomeFragment assetsFragment) {
        this.owner = assetsFragment;
    }

    @Override
    public int getLayoutId() {
        // layout resource id
        return R.layout.fragment_banner_news_item;
    }

    @Override
    public UrlItemHolder createViewHolder(View view) {
        UrlItemHolder holder = new UrlItemHolder(view);
        holder.setContext(this.owner.getHostActivity());
        return holder;
    }
}
