package app.callback;

/**
 * Callback with no arguments and no result; the work runs in run().
 */
public interface Action {
    public void run();
}
