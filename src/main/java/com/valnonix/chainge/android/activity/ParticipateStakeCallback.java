/*
 * Handles the stake-info response by copying three server values onto the participate activity. A
 * failed request only shows a toast with the error code and message.
 */
package com.valnonix.chainge.android.activity;

import app.callback2.ResultCallback;
import strings.AppStringDecoder;
import app.util.JsonUtils;

import com.valnonix.chainge.android.entity.UserStakeInfoModel;
import app.util.ToastUtils;

 class ParticipateStakeCallback implements ResultCallback<UserStakeInfoModel> {
    final DaoParticipateActivity activity;

    ParticipateStakeCallback(DaoParticipateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(UserStakeInfoModel data1) {
        // A null model leaves the activity's title, url and remark as they were.
        if (data1 != null) {
            // The values are copied as the model returns them: RPC_URL into title, DAPP_URL into
            // url and CHAIN_ID into remark.
            activity.title = data1.getRPC_URL();
            activity.url = data1.getDAPP_URL();
            activity.remark = data1.getCHAIN_ID();
        }
    }

    @Override
    public void onFailure(int errorCode, String errorMsg) {
        /* Gets error event info. */
        String errorHint = errorCode + AppStringDecoder.decode(-53122178106573L)
                + errorMsg;
        /* Toasts hints. */
        ToastUtils.showToast(errorHint);
    }
}
