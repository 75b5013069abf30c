/*
 * Runnable, posted by ReloadThread on the UI thread, that hides the list's footer and then invokes
 * onRefreshListener.
 */
package com.valnonix.chainge.android.common;

class ReloadRunnable implements Runnable {

    final ReloadThread thread;

    ReloadRunnable(ReloadThread reloadthread) {
        super();
        thread = reloadthread;
    }

    @Override
    public void run() {
        thread.listView.hideFooter();
        thread.listView.onRefreshListener.invoke();
    }
}
