/*
 * Receives the result of a Twitter login started from the payment send-address screen. On success
 * it reads the active session and its auth token from TwitterCore and hands both to the recipient
 * fragment held by the activity. On failure it prints the stack trace and shows the generic system
 * error toast.
 */
package com.valnonix.chainge.android.activity;

import com.valnonix.chainge.android.R;
import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterAuthToken;
import com.twitter.sdk.android.core.TwitterCore;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;

import app.trade.TwitterRecipientFragment;

class TwitterSessionCallback extends Callback<TwitterSession> {

    final PaymentSendAddressActivity activity;

    TwitterSessionCallback(PaymentSendAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void success(Result<TwitterSession> result) {
        // The session is taken from the session manager rather than from the Result passed in.
        TwitterSession session = TwitterCore.getInstance().getSessionManager().getActiveSession();
        TwitterAuthToken token = session.getAuthToken();
        // Delivered only when a store exists and the current page is ready, otherwise dropped
        // silently. The cast requires addressStore to be a TwitterRecipientFragment.
        if (activity.addressStore != null && activity.currentPage.isVisible()) {
            TwitterRecipientFragment sendAddressFragment = (TwitterRecipientFragment) activity.addressStore;
            sendAddressFragment.onTwitterSuccess(session, token);
        }
    }

    @Override
    public void failure(TwitterException exception) {
        exception.printStackTrace();
        activity.showToastById(R.string.error_system);
    }

}
