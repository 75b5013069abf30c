/*
 * Loads the escrow for an order tapped in MessageActivity and opens a screen based on its status.
 * The order id and list position are fixed at construction. On success they are put into a Bundle
 * for the screen that is opened.
 */
package com.valnonix.chainge.android.activity;

import strings.AppStringDecoder;

import app.callback2.ResultCallback;
import app.util.JsonUtils;

import android.os.Bundle;

import com.valnonix.chainge.android.entity.EscrowData;
import app.util.ToastUtils;

class MessageEscrowCallback implements ResultCallback<EscrowData> {

    final MessageActivity activity;
    final int position;
    final String orderId;

    MessageEscrowCallback(MessageActivity arg3, String orderId, int position) {
        super();
        this.activity = arg3;
        this.orderId = orderId;
        this.position = position;
    }

    @Override
    public void onFailure(final int errorCode, final String errorMessage) {
        this.activity.dismissLoadingDialog();
        ToastUtils.showToast(errorCode + AppStringDecoder.decode(-99864307188941L) + errorMessage);
    }

    @Override
    public void onSuccess(final EscrowData result) {
        this.activity.dismissLoadingDialog();
        // getEscrowDetail() is used without a null check, so the response is expected to always
        // carry a detail.
        int escrowStatus = result.getEscrowDetail().getEscrowStatus();
        Bundle myBundle = new Bundle();
        // The same order id is stored under two different keys, so the screen opened can read it
        // under either one.
        myBundle.putString(AppStringDecoder.decode(-64757244511437L), this.orderId);
        myBundle.putString(AppStringDecoder.decode(-74395151123661L), this.orderId);
        myBundle.putInt(AppStringDecoder.decode(-99808472614093L), this.position);
        // A status of 1 or 4 opens EscrowAcceptOrCancelActivity. Any other value, for example 2,
        // opens EscrowDetailActivity.
        this.activity.openActivityWithBundle((escrowStatus == 1 || escrowStatus == 4) ? EscrowAcceptOrCancelActivity.class : EscrowDetailActivity.class, myBundle);
    }
}
