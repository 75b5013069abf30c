/*
 * Runnable run on the wrapper's executor: under the owner's lock it passes the task's exception to
 * the failure listener if one is set. Before that call, the exception goes through
 * Preconditions.checkNotNull.
 */
package tasks;

import app.util.Preconditions;

final class FailureNotifier implements Runnable {

    @Override
    public final void run() {
        synchronized (ExecutorFailureListener.getLock(owner)) {
            if (ExecutorFailureListener.getListener(owner) != null) {
                ExecutorFailureListener.getListener(owner).onFailure(Preconditions.checkNotNull(task.getException()));
            }
        }
    }

    final ExecutorFailureListener owner;
    final Task task;

    FailureNotifier(ExecutorFailureListener<?> owner, Task<?> task) {
        this.owner = owner;
        this.task = task;
    }
}
