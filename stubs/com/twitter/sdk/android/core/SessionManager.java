// Stand-in for Twitter Kit's session manager (com.twitter.sdk.android.core): keeps the active session.
package com.twitter.sdk.android.core;

public class SessionManager<T> {
    private T activeSession;

    public T getActiveSession() {
        return activeSession;
    }

    public void setActiveSession(T session) {
        this.activeSession = session;
    }
}
