/*
 * Hides the passcode screen's error text when run, setting the view to GONE so that it also stops
 * taking up layout space.
 */
package com.valnonix.chainge.android.activity;

import android.view.View;

// Runnable hiding the error text.
class HidePasscodeErrorRunnable implements Runnable {

        final EnterPassCodeActivity activity;

        @Override
        public void run() {
            this.activity.errorText.setVisibility(View.GONE);
        }

        HidePasscodeErrorRunnable(EnterPassCodeActivity passCodeActivity) {
            activity = passCodeActivity;
        }

}
