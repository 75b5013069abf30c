/*
 * Supplies the adapter with the banner item layout and builds TotalWealthHolder views for it, each
 * given the home fragment's host activity as context and the fragment's hideAssetCallback as its
 * listener.
 */
package app.trade;

import com.valnonix.chainge.android.R;
import app.adapter.TotalWealthHolder;
import app.ui.holder.ItemFactory;

import android.view.View;

class AssetItemViewHolderFactory implements ItemFactory {
    final HomeFragment owner;

    AssetItemViewHolderFactory(HomeFragment assetsFragment) {
        this.owner = assetsFragment;
    }

    @Override
    public int getLayoutId() {
        // layout resource id
        return R.layout.fragment_banner_item;
    }

    @Override
    public TotalWealthHolder createViewHolder(View view) {
        TotalWealthHolder totalWealthHolder = new TotalWealthHolder(view);
        // The context is read from the owner when each holder is built, so a holder uses whichever
        // activity hosts the fragment at that moment.
        totalWealthHolder.setContext(this.owner.getHostActivity());
        totalWealthHolder.setListener(this.owner.hideAssetCallback);
        return totalWealthHolder;
    }
}
