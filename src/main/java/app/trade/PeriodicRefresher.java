/*
 * Reloads leaderboard positions every 10 seconds through the fragment's handler. It skips the load
 * while the view is not initialized but still posts the next run.
 */
package app.trade;

class PeriodicRefresher implements Runnable {
    final LeaderboardFragment owner;

    @Override
    public void run() {
        if (owner.isViewInitialized()) {
            owner.loadPositions(true);
        }
        owner.handler.postDelayed(PeriodicRefresher.this, 10000);
    }

    PeriodicRefresher(LeaderboardFragment fragment) {
        this.owner = fragment;
    }
}
