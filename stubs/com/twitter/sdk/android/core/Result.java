// Stand-in for Twitter Kit's call result (com.twitter.sdk.android.core). The app reads the session from
// TwitterCore, not from the result.
package com.twitter.sdk.android.core;

public class Result<T> {
}
