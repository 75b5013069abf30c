package app.core;

import rx.Subscriber;

/**
 * Base of the reply subscribers: an rx Subscriber that can also be told that its request is
 * being retried.
 */
public abstract class BaseSubscriber<T> extends Subscriber<T> {

    public abstract void onRetry();
}
