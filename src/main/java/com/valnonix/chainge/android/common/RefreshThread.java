/*
 * Thread whose run only posts a RefreshRunnable to the UI thread. The list view's context must be
 * an Activity for the cast to succeed.
 */
package com.valnonix.chainge.android.common;

import android.app.Activity;

class RefreshThread extends Thread {


    final SwipRefreshListView listView;

    RefreshThread(SwipRefreshListView swipreflistview) {
        super();
        listView = swipreflistview;
    }
    public void run() {
        ((Activity) listView.context).runOnUiThread(new RefreshRunnable(
                this));
    }
}
