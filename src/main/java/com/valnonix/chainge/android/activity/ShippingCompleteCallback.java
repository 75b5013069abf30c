/*
 * After the shipping request succeeds, opens HardwareCompletedActivity when the activity's
 * unusedIndex is 1 and BLPPayNowActivity for any other value. A failure only hides the loading
 * indicator and shows no message.
 */
package com.valnonix.chainge.android.activity;

import app.callback2.ResultCallback;

import android.content.Intent;

class ShippingCompleteCallback implements ResultCallback<String> {
    final HardwareShippingActivity owner;

    ShippingCompleteCallback(HardwareShippingActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(String o) {
        owner.hideLoading();

        Intent intent = new Intent();
        if (owner.unusedIndex == 1) {
            intent.setClass(owner, HardwareCompletedActivity.class);
        } else {
            intent.setClass(owner, BLPPayNowActivity.class);
        }
        owner.startActivity(intent);
    }

    @Override
    public void onFailure(int errorCode, String info) {
        owner.hideLoading();
    }
}
