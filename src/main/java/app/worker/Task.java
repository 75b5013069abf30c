/*
 * Runnable that captures a scheduler and three ints when built, then passes them unchanged to the
 * scheduler's execute method each time it runs.
 */
package app.worker;

class Task implements Runnable {

    final Scheduler scheduler;
    final int first;
    final int second;
    final int third;

    Task(Scheduler scheduler, int first, int second, int third) {
        this.scheduler = scheduler;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public void run() {
        scheduler.execute(first, second, third);
    }
}
