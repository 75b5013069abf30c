package tasks;

/**
 * Failure listener interface
 * to be attached to {@link Task}
 *
 * See also {@link Task#addOnFailureListener(Executor, OnFailureListener)}
 */
public interface OnFailureListener {
    /**
     * {@link Task} was failed, using the onFailure {@link
     * Executor} provided to {@link
     * Task#addOnFailureListener(Executor, OnFailureListener)}.
     *
     * @param exception the failure of the task
     */
    void onFailure(Exception exception);
}
