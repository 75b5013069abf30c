// Stand-in for Twitter Kit's core (com.twitter.sdk.android.core): holds the session manager, and the
// Twitter account of the phone's user, which the stand-in names and every sign-in here signs in.
package com.twitter.sdk.android.core;

import java.security.SecureRandom;

public class TwitterCore {
    private static TwitterCore instance;
    private final SessionManager<TwitterSession> sessionManager = new SessionManager<>();
    private final long accountId = new SecureRandom().nextLong() & Long.MAX_VALUE;

    public static synchronized TwitterCore getInstance() {
        if (instance == null) {
            instance = new TwitterCore();
        }
        return instance;
    }

    public SessionManager<TwitterSession> getSessionManager() {
        return sessionManager;
    }

    /** The id of the Twitter account that a sign-in here signs in. */
    public long accountId() {
        return accountId;
    }

    /** The name of that account, as its owner knows it. */
    public String accountName() {
        return "user" + accountId;
    }
}
