/*
 * Applies a page of inbox messages to MessageActivity: a non-empty page hides the empty view and
 * stores its last item's id in typeFilter, and every result is passed to showInboxList, even a
 * null one.
 */
package com.valnonix.chainge.android.activity;

import strings.AppStringDecoder;

import app.callback2.ResultCallback;

import android.view.View;

import com.valnonix.chainge.android.entity.DataModel;
import com.valnonix.chainge.android.entity.InboxModel;

import java.util.List;
import app.util.ToastUtils;

class InboxListCallback implements ResultCallback<DataModel> {
    final MessageActivity owner;

    InboxListCallback(MessageActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(DataModel model) {
        List<InboxModel> inboxList = model.getInboxList();
        if (inboxList != null && inboxList.size() > 0) {
            owner.emptyView.setVisibility(View.GONE);
            owner.typeFilter = inboxList.get(inboxList.size() - 1).getId();
        } else {
            // An empty page shows the empty view only while typeFilter is still -1; once a page
            // has stored an id, it stays hidden.
            owner.emptyView.setVisibility(owner.typeFilter == -1 ? View.VISIBLE : View.GONE);
        }
        owner.showInboxList(inboxList);
    }

    @Override
    public void onFailure(int errorCode, String info) {
        ToastUtils.showToast(errorCode + AppStringDecoder.decode(-97892917200077L) + info);
    }
}
