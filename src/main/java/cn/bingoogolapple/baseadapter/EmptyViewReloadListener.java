/*
 * Forwards a click to the empty view's delegate as a reload click, and does nothing while no
 * delegate is set.
 */
package cn.bingoogolapple.baseadapter;

import listener.ClickListener;

import android.view.View;

class EmptyViewReloadListener extends ClickListener {

    final BGAEmptyView emptyView;

    EmptyViewReloadListener(BGAEmptyView emptyView) {
        this.emptyView = emptyView;
    }

    @Override
    public void onClick(View v) {
        if (emptyView.delegate != null) {
            emptyView.delegate.onReloadClick(emptyView);
        }
    }
}
