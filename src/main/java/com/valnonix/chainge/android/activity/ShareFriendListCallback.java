/*
 * Fetches the friend list for ShareActivity and switches its search state. A non-empty list is
 * handed to the contact adapter, while a null or empty list selects the other state. Failures are
 * only logged.
 */
package com.valnonix.chainge.android.activity;

import app.callback2.ResultCallback;
import strings.AppStringDecoder;
import app.util.JsonUtils;

import com.valnonix.chainge.android.entity.DataModel;
import app.util.LogUtils;

class ShareFriendListCallback implements ResultCallback<DataModel> {
    final ShareActivity activity;

    @Override
    public void onSuccess(DataModel data) {
        // contacts is overwritten even when the result is null, so any earlier list is discarded.
        activity.contacts = data.getUserFriendList();
        if (activity.contacts != null && activity.contacts.size() > 0) {
            activity.contactAdapter.setContacts(activity.contacts);
            activity.setSearchState(true, false);
        } else {
            activity.setSearchState(false, true);
        }
    }

    @Override
    public void onFailure(int errorCode, String errorMsg) {
        LogUtils.logInfo(errorCode + AppStringDecoder.decode(-151683087615181L) + errorMsg);
    }

    ShareFriendListCallback(ShareActivity activity) {
        this.activity = activity;
    }
}
