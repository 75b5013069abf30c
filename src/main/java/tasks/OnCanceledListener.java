package tasks;

/**
 * Cancellation listener interface
 * to be attached {@link Task}
 *
 * See also  {@link Task#addOnCanceledListener(Executor, OnCanceledListener)}
 */
public interface OnCanceledListener{
    /**
     * {@link Task} was canceled,
     * using the onCanceled {@link Executor} provided to
     * {@link Task#addOnCanceledListener(Executor, OnCanceledListener)}.
     */
    void onCanceled();
}
