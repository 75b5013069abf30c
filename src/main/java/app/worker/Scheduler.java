package app.worker;

/**
 * Runs the work that a Task names by its three numbers.
 */
interface Scheduler {
    void execute(int first, int second, int third);
}
