/*
 * Runnable that, when run on an executor, calls the owner's cancel listener while holding the
 * owner's lock, and skips the call when no listener is set.
 */
package tasks;

final class CancelNotifier implements Runnable {

    @Override
    public final void run() {
        synchronized (ExecutorCancelListener.getLock(owner)) {
            if (ExecutorCancelListener.getListener(owner) != null) {
                ExecutorCancelListener.getListener(owner).onCanceled();
            }
        }
    }

    final ExecutorCancelListener owner;

    CancelNotifier(ExecutorCancelListener<?> owner) {
        this.owner = owner;
    }
}
