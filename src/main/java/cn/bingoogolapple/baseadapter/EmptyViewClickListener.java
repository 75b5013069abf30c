/*
 * Forwards a click to the empty view's delegate as an empty-view click, and does nothing while no
 * delegate is set.
 */
package cn.bingoogolapple.baseadapter;

import listener.ClickListener;

import android.view.View;

class EmptyViewClickListener extends ClickListener {

    final BGAEmptyView emptyView;

    EmptyViewClickListener(BGAEmptyView emptyView) {
        this.emptyView = emptyView;
    }

    @Override
    public void onClick(View v) {
        if (emptyView.delegate != null) {
            emptyView.delegate.onEmptyViewClick(emptyView);
        }
    }
}
