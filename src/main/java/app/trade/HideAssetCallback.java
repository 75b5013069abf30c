/*
 * Reacts to the two actions of the wealth holder for the home fragment: confirm flips whether user
 * assets are hidden, saves that choice in preferences and rebuilds and refreshes the asset list,
 * while cancel shows a statistics popup.
 */
package app.trade;

import app.adapter.RegionActionListener;
import app.popup.StatisticsPopup;
import app.util.PrefsHelper;

class HideAssetCallback implements RegionActionListener {
    final HomeFragment owner;

    HideAssetCallback(HomeFragment assetsFragment) {
        this.owner = assetsFragment;
    }

    @Override
    public void onConfirm() {
        // Flipped first so the saved flag and the rebuilt list both use the new value: false
        // becomes true, true is saved, and the list is built hidden.
        this.owner.hideUserAsset = !this.owner.hideUserAsset;
        PrefsHelper.getInstance(this.owner.getHostActivity()).putBoolean("hideUserAsset", this.owner.hideUserAsset);
        this.owner.buildWealthList(this.owner.hideUserAsset);
        this.owner.refreshAssetAdapter();
    }

    @Override
    public void onCancel() {
        // Built on the first cancel and reused afterwards.
        if (this.owner.statisticsPopup == null) {
            this.owner.statisticsPopup = new StatisticsPopup(this.owner.getHostActivity());
        }
        this.owner.statisticsPopup.showAtBottom(this.owner.getView());
    }
}
