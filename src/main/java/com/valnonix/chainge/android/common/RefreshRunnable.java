/*
 * Runnable, posted from RefreshThread, that reports the end of a load-more step through
 * onGetMoreListener.
 */
package com.valnonix.chainge.android.common;

class RefreshRunnable implements Runnable {

    final RefreshThread thread;

    public void run() {
        thread.listView.onGetMoreListener.onComplete();
    }

    RefreshRunnable(RefreshThread refreshthread) {
        thread = refreshthread;
    }
}
