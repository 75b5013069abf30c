package com.valnonix.chainge.android.activity;

import strings.AppStringDecoder;

import app.callback2.ResultCallback;

import android.content.Intent;
import android.os.Bundle;

import com.valnonix.chainge.android.entity.DataModel;
import com.valnonix.chainge.android.entity.FsnAddress;
import app.util.ToastUtils;

/**
 * Turns scanned contact data into a bundle and opens one of two payment screens.
 */
class ScanResultCallback implements ResultCallback<DataModel> {

    /**
     * Creates a new ScanResultCallback instance.
     *
     * @param activity The ContactScanResultActivity associated with this callback.
     * @param uuid     The identifier passed on with the scan result.
     * @param payType  1 opens the payment request screen, anything else the payments screen.
     */
    ScanResultCallback(ContactScanResultActivity activity, String uuid, int payType) {
        this.activity = activity;
        this.uuid = uuid;
        this.payType = payType;
    }

    /**
     * Callback for successful retrieval of scan result data.
     *
     * @param data The resulting DataModel.
     */
    @Override
    public void onSuccess(DataModel data) {
        // getFsnAddress() must not return null. If it does, the next line throws and no screen is
        // opened.
        FsnAddress fsnAddress = data.getFsnAddress();
        String address = fsnAddress.getAddress();

        Bundle bundle = new Bundle();
        bundle.putString(payType == 1 ? AppStringDecoder.decode(-123576821630157L) : AppStringDecoder.decode(-125393592796365L), fsnAddress.getChain());
        bundle.putString(payType == 1 ? AppStringDecoder.decode(-123671310910669L) : AppStringDecoder.decode(-125273333712077L), fsnAddress.getSymbol());
        bundle.putString(AppStringDecoder.decode(-46254525400269L), fsnAddress.getIcon());
        bundle.putString(payType == 1 ? AppStringDecoder.decode(-123645541106893L) : AppStringDecoder.decode(-125342053188813L), address);
        // The avatar and nickname come from the activity, not from the response.
        bundle.putString(AppStringDecoder.decode(-124371390579917L), activity.avatarUrl);
        bundle.putString(AppStringDecoder.decode(-46417734157517L), activity.nickName);
        // This flag is always true for screens opened from a scan.
        bundle.putBoolean(AppStringDecoder.decode(-123722850518221L), true);
        bundle.putString(AppStringDecoder.decode(-123791569994957L), uuid);

        // A payType of 1 opens the payment request screen; any other value, 0 included, opens the
        // payments main screen.
        activity.startActivity(new Intent(activity, payType == 1 ? PaymentRequestActivity.class : PaymentsMainActivity.class)
                .putExtra(AppStringDecoder.decode(-116996931732685L), bundle));
    }

    /**
     * Callback for failure during retrieval of scan result data.
     *
     * @param errCode The error code.
     * @param errMsg  The error message.
     */
    @Override
    public void onFailure(int errCode, String errMsg) {
        // On failure no screen is opened, and the code and message are shown joined.
        ToastUtils.showToast(errCode + AppStringDecoder.decode(-46572352980173L) + errMsg);
    }

    /// The ContactScanResultActivity associated with the scan result.
    final ContactScanResultActivity activity;

    /// The identifier passed on with the scan result.
    final String uuid;

    /// Selects the screen opened on success (1: payment request).
    final int payType;
}
