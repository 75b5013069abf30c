/*
 * Fills the Google Authenticator setup screen from a two-factor response by showing the secret key
 * and loading the QR image from the returned URL into the activity's views. A null response leaves
 * the views untouched, and a failure is only logged with its reason code and message.
 */
package com.valnonix.chainge.android.activity;

import app.callback2.ResultCallback;

import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.entity.FactorAuthModel;

import strings.AppStringDecoder;
import app.util.ImageLoadUtils;
import app.util.JsonUtils;
import app.util.LogUtils;

class GoogleAuthCallback implements ResultCallback<FactorAuthModel> {

    final SwitchGoogleAuthActivity activity;

    GoogleAuthCallback(SwitchGoogleAuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(FactorAuthModel data) {
        if (data != null) {
            activity.secretKeyText.setText(data.getSecretKey());
            // The placeholder drawable is passed along with the URL and the target image view.
            ImageLoadUtils.loadImageMedium(activity, data.getUrl(), activity.qrImage, R.drawable.icon_placeholder);
        }
    }

    @Override
    public void onFailure(int nonResponsiveReason, String message) {
        LogUtils.logError(nonResponsiveReason + AppStringDecoder.decode(-156429026477261L) + message);
    }

}
