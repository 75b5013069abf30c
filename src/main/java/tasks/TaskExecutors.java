package tasks;

import java.util.concurrent.Executor;

/**
 * Contains some predefined {@link Executor}s to be used with
 * the {@link Task} APIs.
 */

public final class TaskExecutors {
    /**
     * This is public, while backgroundExecutor stays package-private for TaskUtils's own listeners.
     */
    public static final Executor directExecutor = new DirectExecutor();

    /**
     * Executor on which {@link TaskUtils} attaches its blocking listeners.
     */
    static final Executor backgroundExecutor = new BackgroundExecutor();
}
