/*
 * Runnable scheduled by the success wrapper: on the executor's thread it takes the owner's lock,
 * then passes the task's result to the owner's success listener if one is set.
 */
package tasks;

final class CompleteNotifier implements Runnable {
    @Override
    public final void run() {
        synchronized (ExecutorCompleteListener.getLock(owner)) {
            if (ExecutorCompleteListener.getListener(owner) != null) {
                ExecutorCompleteListener.getListener(owner).onSuccess(task.getResult());
            }
        }
    }

    final ExecutorCompleteListener owner;
    final Task task;

    CompleteNotifier(ExecutorCompleteListener<?> owner, Task<?> task) {
        this.owner = owner;
        this.task = task;
    }
}
