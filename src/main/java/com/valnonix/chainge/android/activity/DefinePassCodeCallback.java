/*
 * Turns a passcode chosen in a popup into the next step of passcode setup. The first passcode is
 * stored in the activity's argument bundle, and the confirm-passcode screen is opened with that
 * same bundle.
 */
package com.valnonix.chainge.android.activity;

import app.popup.ShareListener;
import strings.AppStringDecoder;

 class DefinePassCodeCallback implements ShareListener {
    final DefineNewPassCodeActivity activity;

    DefinePassCodeCallback(DefineNewPassCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onSelect(String value) {
        // The input background is reset on every selection, even when there is no bundle and
        // nothing else happens.
        activity.passCodeInput.setDefBg();
        /* Determines whether there is parameters to this activity. */
        if (activity.arguments != null) {
            // This writes into the activity's own bundle object, so the next screen gets the value
            // together with every other argument already in it.
            activity.arguments.putString(AppStringDecoder.decode(-142917059364045L), value);
            activity.openActivityWithBundle(RePassCodeActivity.class, activity.arguments);
        }
    }
}
