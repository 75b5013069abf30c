/*
 * Closes the owning menu when its list's scroll state becomes 0, RecyclerView's idle state, so any
 * finished scroll dismisses it.
 */
package app.popup;

import androidx.recyclerview.widget.RecyclerView;

class MenuScrollListener extends RecyclerView.OnScrollListener {
    final AssetMenuPopup owner;

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == 0) {
            owner.dismiss();
        }

    }

    MenuScrollListener(AssetMenuPopup owner) {
        this.owner = owner;
    }
}
