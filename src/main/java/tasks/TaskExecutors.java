package tasks;

import java.util.concurrent.Executor;

/**
 * Contains some predefined {@link Executor}s to be used with
 * the {@link Task} APIs.
 */

public final class TaskExecutors {
    /**
     * This is public, while backgroundExecutor stays package-private for Tasks's own listeners.
     */
    public static final Executor directExecutor = new DirectExecutor();

    /**
     * Executor on which {@link Tasks} attaches its blocking listeners.
     */
    static final Executor backgroundExecutor = new BackgroundExecutor();
}
