/*
 * Opens the URL returned by a request in the escrow-creation activity, or shows a toast with the
 * error code and message when the request fails.
 */
package com.valnonix.chainge.android.activity;

import app.callback2.ResultCallback;

import com.valnonix.chainge.android.entity.BankFragmentModel;

import strings.AppStringDecoder;
import app.util.AppUtils;
import app.util.ToastUtils;

class BankFragmentCallback implements ResultCallback<BankFragmentModel> {

    @Override
    public void onSuccess(BankFragmentModel result) {
        // A null result opens nothing.
        if (result != null) {
            String url = result.getUrl();
            AppUtils.openUrl(activity, url);
        }
    }

    @Override
    public void onFailure(int code, String msg) {
        // The toast text is the code, then a decoded string, then the message.
        ToastUtils.showToast(code + AppStringDecoder.decode(-69898320364749L) + msg);
    }

    final EscrowCreateFirstActivity activity;

    BankFragmentCallback(EscrowCreateFirstActivity activity) {
        this.activity = activity;
    }
}
