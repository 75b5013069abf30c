/*
 * Wraps a completion listener so that it runs on a given executor. Unlike the wrappers for a
 * single outcome, every completion schedules an ExecutorNotifier while a listener is set, whether
 * it ends in success, failure or cancel. The notifier hands the task itself to the listener under
 * this object's lock.
 */
package tasks;

import java.util.concurrent.Executor;

final class ExecutorListener<TResult> implements TaskListener<TResult> {

    @Override
    public final void onComplete(Task<TResult> task) {
        synchronized (lock) {
            if (this.listener == null) {
                return;
            }
        }
        this.executor.execute(new ExecutorNotifier(this, task));
    }

    private OnCompleteListener<TResult> listener;
    private final Executor executor;
    private final Object lock = new Object();

    public ExecutorListener(Executor executor, OnCompleteListener<TResult> listener) {
        this.executor = executor;
        this.listener = listener;
    }

    static Object getLock(ExecutorListener<?> listener) {
        return listener.lock;
    }

    static OnCompleteListener getListener(ExecutorListener<?> executor) {
        return executor.listener;
    }
}
