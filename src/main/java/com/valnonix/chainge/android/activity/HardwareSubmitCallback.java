/*
 * Reacts to the result of a hardware shipping submission. Both outcomes hide the activity's
 * loading indicator; on success the next screen depends on the activity's unusedIndex.
 */
package com.valnonix.chainge.android.activity;

import android.content.Intent;

import app.callback2.ResultCallback;

class HardwareSubmitCallback implements ResultCallback<String> {
    final HardwareShippingActivity activity;

    HardwareSubmitCallback(HardwareShippingActivity hardwareShippingActivity) {
        this.activity = hardwareShippingActivity;
    }

    @Override
    public void onSuccess(String result) {
        this.activity.hideLoading();
        Intent intent = new Intent();
        // unusedIndex 1 leads to HardwareCompletedActivity; any other value, such as 0 or 2, leads
        // to BLPPayNowActivity. The shipping activity is not finished.
        if (this.activity.unusedIndex == 1) {
            intent.setClass(this.activity, HardwareCompletedActivity.class);
        } else {
            intent.setClass(this.activity, BLPPayNowActivity.class);
        }
        this.activity.startActivity(intent);
    }

    @Override
    public void onFailure(int code, String message) {
        this.activity.hideLoading();
    }
}
