package tasks;

/**
 * This is the producer side. It alone holds the writable TaskImpl, and consumers receive it
 * through the read-only Task type.
 */
public class TaskCompletionSource<TResult> {

    private final TaskImpl<TResult> task = new TaskImpl<>();

    /**
     * Tries to set the result of the task.
     *
     * @param result to set
     * @return true iff the result was successfully set.
     */
    public boolean trySetResult(TResult result) {
        // The return value says whether this call set the outcome, so several producers can race
        // without checking first.
        return task.trySetResult(result);
    }

    /**
     * Tries to set the result of the task to be an exception
     *
     * @param exception the exception to set
     * @return true iff the result was successfully set.
     */
    public boolean trySetException(Exception exception){
        return task.trySetException(exception);
    }


    /**
     * Sets the result of the task.
     *
     * @param result to set
     */
    public void setResult(TResult result) {
        task.setResult(result);
    }

    /**
     * Sets the result of the task to be an exception
     *
     * @param exception to set
     */
    public void setException(Exception exception){
        task.setException(exception);
    }


    /**
     * Gets the task owned by this TaskCompletionSource
     * @return Task 
     */
    public Task<TResult> getTask() {
        // This always returns the same instance, so every caller observes one completion.
        return task;
    }
}
