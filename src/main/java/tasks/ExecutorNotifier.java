/*
 * Runnable run on the wrapper's executor: it takes the ExecutorListener's lock and gives the
 * finished task to that wrapper's completion listener, skipping the call when none is set.
 */
package tasks;

final class ExecutorNotifier implements Runnable {

    @Override
    public final void run() {
        synchronized (ExecutorListener.getLock(owner)) {
            if (ExecutorListener.getListener(owner) != null) {
                ExecutorListener.getListener(owner).onComplete(task);
            }
        }
    }

    final ExecutorListener owner;
    final Task task;

    ExecutorNotifier(ExecutorListener<?> owner, Task<?> task) {
        this.owner = owner;
        this.task = task;
    }
}
