/*
 * Thread whose run only posts a ReloadRunnable to the UI thread. The list view's context must be
 * an Activity for the cast to succeed.
 */
package com.valnonix.chainge.android.common;

import android.app.Activity;

class ReloadThread extends Thread {


    ReloadThread(SwipRefreshListView swipreflistview) {
        super();
        listView = swipreflistview;
    }

    public void run() {
        ((Activity) listView.context).runOnUiThread(new ReloadRunnable(this));
    }

    final SwipRefreshListView listView;
}
