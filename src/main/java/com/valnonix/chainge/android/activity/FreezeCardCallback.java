/*
 * On a successful card freeze, shows a success toast, reports RESULT_OK to the calling screen and
 * closes the freeze screen. onFailure has an empty body, so on failure the screen stays open and
 * shows nothing.
 */
package com.valnonix.chainge.android.activity;

import app.callback2.ResultCallback;

import android.app.Activity;

import com.valnonix.chainge.android.R;

class FreezeCardCallback implements ResultCallback<String> {
    @Override
    public void onSuccess(String data) {
        activity.showToast(activity.getString(R.string.social_card_freeze_success));
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    FreezeCardCallback(FreezeCardActivity activity) {
        this.activity = activity;
    }

    final FreezeCardActivity activity;

    @Override
    public void onFailure(int code, String message) {

    }
}
