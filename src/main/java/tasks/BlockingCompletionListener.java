/*
 * Success, failure and cancel callbacks each count down one latch whose count starts at one. A
 * latch cannot count below zero, so only the first callback has an effect and any later ones do
 * nothing. Both await methods block on that latch.
 */
package tasks;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

// Releases waiting threads once the task ends, whatever the outcome.
final class BlockingCompletionListener implements CompletionListener {
    BlockingCompletionListener(Tasks tasks) {
    }

    /**
     * Returns false if the time runs out before any callback fires, and true otherwise.
     */
    public final boolean awaitTimeout(long timeout, TimeUnit unit) throws InterruptedException {
        return this.latch.await(timeout, unit);
    }

    public final void await() throws InterruptedException {
        this.latch.await();
    }

    @Override
    public final void onFailure(Exception exception) {
        this.latch.countDown();
    }

    @Override
    public final void onCanceled() {
        this.latch.countDown();
    }

    @Override
    public final void onSuccess(Object result) {
        this.latch.countDown();
    }

    private final CountDownLatch latch = new CountDownLatch(1);
}
