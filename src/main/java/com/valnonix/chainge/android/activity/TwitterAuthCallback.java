/*
 * Receives the Twitter SDK login result for ConnectTwitterActivity and passes the session's token,
 * secret, user name and user id to bindTwitterAccount. A failure shows the exception message as a
 * toast.
 */
package com.valnonix.chainge.android.activity;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterAuthToken;
import com.twitter.sdk.android.core.TwitterCore;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;

class TwitterAuthCallback extends Callback<TwitterSession> {
    final ConnectTwitterActivity activity;

    TwitterAuthCallback(ConnectTwitterActivity twitterActivity) {
        activity = twitterActivity;
    }

    @Override
    public void success(final Result<TwitterSession> result) {
        // Reads the session from TwitterCore's session manager instead of the result argument, so
        // success depends on the SDK having set an active session. The long user id is turned into
        // a string for the bind call.
        TwitterSession session = TwitterCore.getInstance().getSessionManager().getActiveSession();
        TwitterAuthToken token = session.getAuthToken();
        String authToken = token.token;
        String authTokenSecret = token.secret;
        String userName = session.getUserName();
        long userId = session.getUserId();
        activity.bindTwitterAccount(authToken, authTokenSecret, userName, String.valueOf(userId));
    }

    @Override
    public void failure(TwitterException exception) {
        activity.showToast(exception.getMessage());
    }
}
