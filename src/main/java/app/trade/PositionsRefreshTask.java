package app.trade;

// Reloads the assets every 12 seconds while the position tabs are selected
class PositionsRefreshTask implements Runnable {
    final GmxTradeFragment fragment;

    @Override
    public void run() {
        if (fragment.openPositionsTab.isChecked() && fragment.myPositionsTab.isChecked()) {
            fragment.loadAssets(true, 1);
        }
        // Reschedules even when the tabs are unchecked, so polling resumes once they are checked
        // again.
        fragment.positionHandler.postDelayed(this, 12000);
    }

    PositionsRefreshTask(GmxTradeFragment fragment) {
        this.fragment = fragment;
    }
}
