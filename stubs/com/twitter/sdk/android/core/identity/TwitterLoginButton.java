// Stand-in for Twitter Kit's login button (com.twitter.sdk.android.core.identity). No sign-in service is
// asked: a click answers the login callback, on the main thread, as the service does once a user has
// signed in, after a new session (fresh token and secret) of the account TwitterCore names becomes
// TwitterCore's active session.
package com.twitter.sdk.android.core.identity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.Button;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterAuthToken;
import com.twitter.sdk.android.core.TwitterCore;
import com.twitter.sdk.android.core.TwitterSession;

import java.util.UUID;

public class TwitterLoginButton extends Button {
    private Callback<TwitterSession> callback;

    public TwitterLoginButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> logIn());
    }

    public void setCallback(Callback<TwitterSession> callback) {
        this.callback = callback;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    private void logIn() {
        final Callback<TwitterSession> target = callback;
        if (target == null) {
            return;
        }
        TwitterCore core = TwitterCore.getInstance();
        TwitterAuthToken token = new TwitterAuthToken(UUID.randomUUID().toString(), UUID.randomUUID().toString());
        core.getSessionManager().setActiveSession(new TwitterSession(token, core.accountId(), core.accountName()));
        new Handler(Looper.getMainLooper()).post(() -> target.success(new Result<>()));
    }
}
