/*
 * Handler, bound to the looper of the thread that constructs it, that finishes a list step. A
 * message with what 5 calls completeRefresh and what 3 calls completeLoadMore, each with the
 * Integer in obj, or 0 when obj is null.
 */
package com.valnonix.chainge.android.common;

import android.os.Handler;
import android.os.Message;
import android.widget.BaseAdapter;

class RefreshHandler extends Handler {

    final SwipRefreshListView listView;

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what) {
            default:
                break;

            case 5:
                listView.completeRefresh(message.obj != null ? ((Integer) message.obj).intValue() : 0);
                break;

            case 3:
                listView.completeLoadMore(message.obj != null ? ((Integer) message.obj).intValue() : 0);
                break;
        }
        ((BaseAdapter) listView.adapter).notifyDataSetChanged();
    }

    RefreshHandler(SwipRefreshListView swipreflistview) {
        super();
        listView = swipreflistview;
    }
}
