// Stand-in for Twitter Kit's error (com.twitter.sdk.android.core). The stand-in sign-in never fails.
package com.twitter.sdk.android.core;

public class TwitterException extends RuntimeException {
}
