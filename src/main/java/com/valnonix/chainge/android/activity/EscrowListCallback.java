/*
 * Handles one page of escrow results for EscrowMainActivity by merging it into the activity's
 * escrowList and passing the whole list to the presenter's showEscrows. The loadMore flag fixed at
 * construction decides whether the page is appended to the entries already shown or replaces them.
 * Failures only hide the loading indicator and pass the code and message to
 * JsonUtils.parseJsonObject.
 */
package com.valnonix.chainge.android.activity;

import app.callback2.ResultCallback;
import strings.AppStringDecoder;
import app.trade.EscrowListFragment;
import app.util.JsonUtils;

import com.valnonix.chainge.android.entity.EscrowData;
import com.valnonix.chainge.android.entity.EscrowDetailModel;

import java.util.ArrayList;
import java.util.List;

class EscrowListCallback implements ResultCallback<EscrowData> {
    final EscrowMainActivity activity;
    final boolean loadMore;

    @Override
    public void onSuccess(EscrowData escrowdata) {
        activity.hideLoading();
        // The list is created lazily so the clear and addAll below always have a target.
        if (activity.escrowList == null)
            activity.escrowList = new ArrayList();
        if (!loadMore)
            activity.escrowList.clear();
        List list = escrowdata.getEscrowList();
        if (list != null && list.size() > 0) {
            // Keeps the escrow id of this page's last entry in statusFilter; for a 10-entry page
            // that is the element at index 9.
            activity.statusFilter = ((EscrowDetailModel)list.get(-1 + list.size())).getEscrowId();
            activity.escrowList.addAll(list);
            // a full page of 10 means more entries may follow
            boolean flag = false;
            if (list.size() == 10)
                flag = true;
            activity.isExpanded = flag;
        } else {
            // A null or empty page marks the list as not expandable, so no further page is
            // signalled.
            activity.isExpanded = false;
        }
        ((EscrowListFragment)activity.presenter).showEscrows(activity.escrowList);
    }

    @Override
    public void onFailure(int errCode, String errMsg) {
        activity.hideLoading();
        JsonUtils.parseJsonObject((new StringBuilder()).append(errCode).append(AppStringDecoder.decode(-74639964259533L)).append(errMsg).toString());
    }

    EscrowListCallback(EscrowMainActivity escrowmainactivity, boolean flag) {
        activity = escrowmainactivity;
        loadMore = flag;
    }
}
