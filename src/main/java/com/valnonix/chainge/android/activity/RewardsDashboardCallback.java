/*
 * Feeds the rewards dashboard response into the task list adapter. A failed request shows a toast
 * made of the error code, a decoded string and the message.
 */
package com.valnonix.chainge.android.activity;

import app.callback2.ResultCallback;
import strings.AppStringDecoder;
import app.util.JsonUtils;

import com.valnonix.chainge.android.entity.DaoDashboardModel;
import app.util.ToastUtils;

 class RewardsDashboardCallback implements ResultCallback<DaoDashboardModel> {
    final DaoRewardsActivity activity;

    RewardsDashboardCallback(DaoRewardsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(DaoDashboardModel data1) {
        // A null model leaves the adapter's current data in place rather than clearing it.
        if (data1 != null) {
            activity.taskAdapter.setData(data1.getList());
        }
    }

    @Override
    public void onFailure(int errorCode, String errorMsg) {
        /* Gets error event info. */
        String errorHint = errorCode + AppStringDecoder.decode(-53397056013517L)
                + errorMsg;
        /* Toasts hints. */
        ToastUtils.showToast(errorHint);
    }
}
