/*
 * Loads the user's assets for PaymentsMainActivity. On success it hands the asset detail to
 * applyAssetDetail, and on failure it only shows a toast.
 */
package com.valnonix.chainge.android.activity;

import strings.AppStringDecoder;

import app.callback2.ResultCallback;
import app.util.JsonUtils;

import com.valnonix.chainge.android.entity.AssetsDetailModel;
import com.valnonix.chainge.android.entity.UserAssets;
import app.util.ToastUtils;

class PaymentsAssetsCallback implements ResultCallback<UserAssets> {

    final PaymentsMainActivity activity;

    PaymentsAssetsCallback(PaymentsMainActivity arg1) {
        super();
        this.activity = arg1;
    }

    @Override
    public void onFailure(final int errorCode, final String errorMessage) {
        // No loading dialog is dismissed here, unlike the other callbacks. The toast joins the
        // error code, a separator string and the message.
        ToastUtils.showToast(errorCode + AppStringDecoder.decode(-125097240052941L) + errorMessage);
    }

    @Override
    public void onSuccess(final UserAssets result) {
        AssetsDetailModel assetsDetail = result.getAssetsDetail();
        // The detail is passed without a null check, so applyAssetDetail gets whatever
        // getAssetsDetail() returns.
        activity.applyAssetDetail(assetsDetail);
    }
}
