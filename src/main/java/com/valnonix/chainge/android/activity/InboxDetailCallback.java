/*
 * A successful inbox detail response is ignored. A failure only writes the code and message to the
 * log, and nothing on the screen changes.
 */
package com.valnonix.chainge.android.activity;

import app.callback2.ResultCallback;
import strings.AppStringDecoder;
import app.util.JsonUtils;

import com.valnonix.chainge.android.entity.DataModel;
import app.util.LogUtils;

class InboxDetailCallback implements ResultCallback<DataModel> {

    final MessageActivity activity;

    InboxDetailCallback(MessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(DataModel dataModel) {
    }

    @Override
    public void onFailure(int code, String msg) {
        LogUtils.log(code + AppStringDecoder.decode(-98069010859213L) + msg);
    }
}
